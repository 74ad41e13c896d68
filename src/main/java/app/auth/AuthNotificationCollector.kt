package app.auth

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.banner.Resource
import app.image.openMainNewTask
import com.ixmedor.sub.presentation.auth.AuthActivity

suspend fun AuthActivity.AuthNotificationCollector() {
	viewModel.submitStateFlow
		.collect { state ->
			when (state) {
				is Resource.Loading -> Unit
				is Resource.Error   -> Unit

				is Resource.Success -> {
					// On Android 13+ the notification permission is requested before moving on
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						// If the permission is already granted or a rationale is due, the flag is
						// set and main opens without prompting; only the remaining case launches
						// the request.
						if (
							ContextCompat.checkSelfPermission(
								this,
								POST_NOTIFICATIONS
							) == PackageManager.PERMISSION_GRANTED
						) {
							sharedPref.setNotificationPermissionRequested(true)
							openMainNewTask()
						} else if (
							shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)
						) {
							sharedPref.setNotificationPermissionRequested(true)
							openMainNewTask()
						} else {
							permissionLauncher.launch(POST_NOTIFICATIONS)
						}
					} else {
						// Below Android 13 there is no runtime notification permission, so main
						// opens directly.
						sharedPref.setNotificationPermissionRequested(true)
						openMainNewTask()
					}
				}
			}
		}
}

/**
 * AuthActivity.AuthNotificationCollector as the coroutine block the sign-in screen starts,
 * `new AuthNotificationCollector(activity, null)`; the second argument (a completion slot) is always null and unused.
 */
class AuthNotificationCollector(
    private val activity: AuthActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.AuthNotificationCollector()
    }
}
