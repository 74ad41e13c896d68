/*
 * Collects the view model's user-data flow inside a CreateActivity and updates the create screen
 * from each successful result: coin count, the stored userData, and the footer when the campaign
 * limit is used up. Non-VIP users get a purchase button and limit text built from the
 * "VIP_CAMPAIGN_CREATE_LIMIT" preference, while VIP users get only the warning text. A small class
 * wraps the extension as a suspend function of a CoroutineScope so it can be launched, and the
 * call suspends for as long as the flow keeps collecting.
 */
package app.create.flow

import kotlinx.coroutines.CoroutineScope
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import app.banner.Resource
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.create.CreateActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun CreateActivity.registerFlowsContinuation() {
    // collectLatest cancels handling of an older value when a newer one arrives; non-Success
    // results and null data leave the screen unchanged.
    viewModel.userDataFlow.collectLatest { result ->
        if (result is Resource.Success) {
            result.data?.let {
                binding.toolbarContainer.textCoins.text = it.coins.toString()
                userData = it
                // Only a limit of zero or below changes these views; a later positive limit does
                // not bring the create button back here.
                if (it.campaignLimit <= 0) {
                    binding.footerPanel.contentWarning.visibility = View.VISIBLE
                    binding.btnCreate.visibility = View.GONE
                    if (sharedPref.isVip()) {
                        binding.footerPanel.textWarning.visibility = View.VISIBLE
                        binding.footerPanel.btnPurchaseVip.visibility = View.GONE
                        binding.footerPanel.textCampaignLimitCross.visibility = View.GONE
                    } else {
                        binding.footerPanel.textWarning.visibility = View.GONE
                        binding.footerPanel.btnPurchaseVip.visibility = View.VISIBLE
                        binding.footerPanel.textCampaignLimitCross.visibility = View.VISIBLE
                        // The stored limit fills the string's format placeholder; with a stored
                        // "5", the purchase button reads "VIP Account (+5/day)".
                        binding.footerPanel.textCampaignLimitCross.text = getString(R.string.msg_campaign_limit_cross_non_vip).format(
                            sharedPref.getString("VIP_CAMPAIGN_CREATE_LIMIT")
                        )
                        (binding.contentWarning.buttonPurchase as Button).text = "VIP Account (+${sharedPref.getString("VIP_CAMPAIGN_CREATE_LIMIT")}/day)"
                        binding.footerPanel.btnPurchaseVip.setOnClickListener {
                            showPremiumDialog()
                        }
                    }
                }
                // On first visit the user guide is shown after a short delay; otherwise the warning group is revealed.
                if (settings.preferences.getBoolean("_user_guide_view_", true)) {
                    // Posting 500 ms later on the main looper runs the guide after this emission's
                    // view updates; each Success emission while the flag is true posts another.
                    Handler(Looper.getMainLooper()).postDelayed({
                        showUserGuide()
                    }, 500)
                } else {
                    binding.grpWarning.visibility = View.VISIBLE
                }
            }
        }
    }
}

/**
 * Launched by CreateActivity's lifecycle scope; runs registerFlowsContinuation for the activity.
 */
class RegisterFlowsContinuation(private val activity: CreateActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; invoke just suspends on the activity's extension.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.registerFlowsContinuation()
}
