package app.main.coroutines

import android.os.Handler
import android.os.Looper
import app.banner.Resource
import androidx.lifecycle.viewModelScope
import app.reward.invoke
import com.ixmedor.sub.presentation.main.MainActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import runnable.UserGuideRunnable

internal suspend fun registerFlows(activity: MainActivity) {
    activity.viewModel.userData.collect { status ->
        when (status) { is Resource.Loading -> Unit; is Resource.Success -> status.data?.let { userData ->
                activity.bindUserData(userData)
                // The block runs once per start because the flag is cleared after either branch.
                if (activity.sharedPref.preferences.getBoolean("_start_home", false)) {
                    // The guide counts as unseen when the preference was never written. It is
                    // posted to the main looper one second later.
                    if (activity.sharedPref.preferences.getBoolean("_user_guide_view_", true)) Handler(Looper.getMainLooper()).postDelayed(
                        UserGuideRunnable(4, activity), 1000L
                    )
                    else {
                        // Builds the repository flow, handles each item in the view model and runs it in the view model's scope
                        val viewModel = activity.viewModel
                        viewModel.repository.invoke()
                            .onEach { viewModel.bonusResults.value = it }
                            .launchIn(viewModel.viewModelScope)
                    }
                    // This is cleared after either branch, so later user-data emissions skip this
                    // block.
                    activity.sharedPref.setStartHome(false)
                }
            }; is Resource.Error -> Unit }
    }
}

/**
 * registerFlows as the coroutine block MainActivity starts, `new RegisterFlowsCoroutine(activity, null)`; the
 * second argument (a completion slot) is always null and unused.
 */
class RegisterFlowsCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        registerFlows(activity)
    }
}
