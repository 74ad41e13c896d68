/*
 * Collects the view model's sign-in state until cancelled: an error shows the auth buttons and a
 * snackbar with the tracker's message, while success with an account saves its id to preferences
 * and then requests the core config for it. The wrapper class runs this collection as a coroutine
 * block.
 */
package app.auth

import app.banner.Resource
import app.image.showSnackbar
import com.ixmedor.sub.presentation.auth.AuthActivity

suspend fun AuthActivity.AuthGoogleAccountCollector() {
	viewModel.signInStateFlow
		.collect { state ->
			when (state) {
				is Resource.Loading -> Unit

				is Resource.Error -> {
					showAuthButtons()
					val msg = viewModel.authTracker.getErrorMessage(state.error)
					binding.screen.authScreen.showSnackbar(msg)
				}

				is Resource.Success -> {
					val account = state.data?.googleSignInAccount
					// A success without an account saves nothing and requests no config.
					account?.let {
						sharedPref.preferences
							.edit()
							.putString("_google_account_id_", it.id)
							.apply()

						viewModel.getCoreConfig(it)
					}
				}
			}
		}
}

/**
 * AuthActivity.AuthGoogleAccountCollector as the coroutine block the sign-in screen starts,
 * `new AuthGoogleAccountCollector(activity, null)`; the second argument (a completion slot) is always null and unused.
 */
class AuthGoogleAccountCollector(
    private val activity: AuthActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.AuthGoogleAccountCollector()
    }
}
