/*
 * Runs when a chain dialog's action is taken: the repository request is collected on the view
 * model's scope, so it continues if the activity is recreated and stops when the view model is
 * cleared.
 */
package app.main.coroutines

import androidx.lifecycle.viewModelScope
import app.banner.Resource
import app.dialogs.PromoState
import app.reward.invoke
import com.ixmedor.sub.presentation.main.MainActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Claims the bonus of a daily or referral dialog of the chain; the user data the backend answers
 * (the new balance) replaces the shown one.
 */
class BonusChainCallback(private val activity: MainActivity) : PromoState.ActionListener {

    override fun onAction(transactionId: String?, type: String) {
        val viewModel = activity.viewModel
        // Loading and error results are ignored, so a failed claim leaves the shown balance as it
        // was.
        viewModel.repository(transactionId, type)
            .onEach { result -> if (result is Resource.Success) viewModel.userData.value = result }
            .launchIn(viewModel.viewModelScope)
    }
}
