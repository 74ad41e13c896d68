/*
 * Turns the view model's campaign-creation state into UI: a success message followed by an ad or
 * navigation, an error mapped to text, and any other state ignored. Collection lasts until the
 * flow completes or the launching scope is cancelled.
 */
package walletui

import kotlinx.coroutines.CoroutineScope
import app.banner.Resource
import app.image.openCampaignScreen
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.wallet.WalletActivity

/**
 * Follows a wallet campaign's creation. On success, users who see ads get the rewarded ad first
 * (its close or failure opens the campaigns tab); the others go there at once.
 */
suspend fun WalletActivity.collectCampaignResult() {
    viewModel.pendingLive.collect { state ->
        when (state) {
            is Resource.Success -> {
                showMessage(getString(R.string.msg_campaign_created))
                // Both conditions are needed for the ad; with showAds off, or for a VIP user, it
                // goes straight to the campaigns screen.
                if (showAds && !sharedPref.isVip()) rewardedAdHelper.load() else openCampaignScreen()
            }
            is Resource.Error -> showMessage(viewModel.purchaseManager.getErrorMessage(state.error))
            else -> {}
        }
    }
}

/**
 * Launched by WalletActivity's lifecycle scope; runs collectCampaignResult for the activity.
 */
class ProductDetailsFlowCollector(private val activity: WalletActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as collectCampaignResult is collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.collectCampaignResult()
}
