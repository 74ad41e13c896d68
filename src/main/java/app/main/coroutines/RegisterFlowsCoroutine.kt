package app.main.coroutines

import android.os.Handler
import android.os.Looper
import app.banner.Resource
import app.reward.ClaimableTransactionInvokeCoroutine
import com.ixmedor.sub.presentation.main.MainActivity
import coroutines.CoroutineUtils
import flow.BlockFlow
import flow.OnEachFlow
import runnable.UserGuideRunnable
import viewmodel.ViewUtils

internal suspend fun registerFlows(activity: MainActivity) {
    CoroutineUtils.collectFlow(activity.viewModel.countFlow) { status ->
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
                        CoroutineUtils.launchIn(
                            OnEachFlow(TransactionResultCoroutine(viewModel, null), BlockFlow(ClaimableTransactionInvokeCoroutine(viewModel.repository, null))),
                            ViewUtils.getViewModelScope(viewModel)
                        )
                    }
                    // This is cleared after either branch, so later user-data emissions skip this
                    // block.
                    activity.sharedPref.setStartHome(false)
                }
            }; is Resource.Error -> Unit }
    }
}
