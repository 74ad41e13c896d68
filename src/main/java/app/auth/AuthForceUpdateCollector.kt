package app.auth

import app.banner.Resource
import app.dialog.MessageDialog
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.auth.AuthActivity

suspend fun AuthActivity.AuthForceUpdateCollector() {
	viewModel.versionCheckStateFlow
		.collect {
			when (it) {
				is Resource.Loading -> Unit
				is Resource.Error   -> Unit

				is Resource.Success -> {
					// Any exception while building or showing the dialog is only logged, so
					// collection continues.
					try {
						val dialog = MessageDialog()
						dialog.setContent(
							getString(R.string.title_force_update),
							getString(R.string.desc_force_update),
							getString(R.string.label_update),
							getString(R.string.label_exit)
						)
						// The update or exit choice is handled by AuthDialogActions.
						dialog.selectionListener = AuthDialogActions(this)
						dialog.show(
							supportFragmentManager,
							"TAG_ALERT_DIALOG"
						)
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			}
		}
}

/**
 * AuthActivity.AuthForceUpdateCollector as the coroutine block the sign-in screen starts,
 * `new AuthForceUpdateCollector(activity, null)`; the second argument (a completion slot) is always null and unused.
 */
class AuthForceUpdateCollector(
    private val activity: AuthActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.AuthForceUpdateCollector()
    }
}
