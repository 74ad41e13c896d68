package app.create.flow

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import app.banner.Resource
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.create.CreateActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun CreateActivity.registerFlowsContinuation() {
    // Suspends while the flow emits; collectLatest abandons work on an older value once a newer
    // one arrives. Loading, error and null-data results leave the screen as it is.
    viewModel.count.collectLatest { result ->
        if (result is Resource.Success) {
            result.data?.let {
                binding.toolbarCreate.textCoins.text = it.coins.toString()
                userData = it
                // A zero or negative limit hides the create button; VIP users get only the text
                // warning, others the purchase offer.
                if (it.campaignLimit <= 0) {
                    binding.contentWarning.layoutRoot.visibility = View.VISIBLE
                    binding.btnCreate.visibility = View.GONE
                    if (sharedPref.isVip()) {
                        binding.contentWarning.textWarning.visibility = View.VISIBLE
                        binding.contentWarning.buttonPurchase.visibility = View.GONE
                        binding.contentWarning.textCampaignLimit.visibility = View.GONE
                    } else {
                        binding.contentWarning.textWarning.visibility = View.GONE
                        binding.contentWarning.buttonPurchase.visibility = View.VISIBLE
                        binding.contentWarning.textCampaignLimit.visibility = View.VISIBLE
                        binding.contentWarning.textCampaignLimit.text = getString(R.string.msg_campaign_limit_cross_non_vip).format(
                            sharedPref.getString("VIP_CAMPAIGN_CREATE_LIMIT")
                        )
                        // Uses the same remote limit as the message, e.g. 5 gives "VIP Account
                        // (+5/day)".
                        (binding.contentWarning.buttonPurchase as Button).text = "VIP Account (+${sharedPref.getString("VIP_CAMPAIGN_CREATE_LIMIT")}/day)"
                        binding.contentWarning.buttonPurchase.setOnClickListener {
                            showPremiumDialog()
                        }
                    }
                }
                // On first visit the user guide is shown after a short delay; otherwise the warning group is revealed.
                if (sharedPref.preferences.getBoolean("_user_guide_view_", true)) {
                    // Runs on the main thread 500 ms later, outside this collector.
                    Handler(Looper.getMainLooper()).postDelayed({
                        showHintDialog()
                    }, 500)
                } else {
                    binding.grpWarning.visibility = View.VISIBLE
                }
            }
        }
    }
}
