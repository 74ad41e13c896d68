/*
 * Turns each result of the create request into UI. An error becomes a message, or a limit dialog
 * when it is described as Bad Request. Success shows a confirmation, then either starts the
 * rewarded-ad path or opens the campaign screen.
 */
package app.create.flow

import app.banner.Resource
import app.image.openCampaignScreen
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.create.CreateActivity
import app.dialog.MessageDialog

internal fun handleCreateResult(activity: CreateActivity, res: Resource<*>) {
    // Loading is ignored, so nothing is shown from here while the request runs.
    when (res) {
        is Resource.Loading -> {
        }
        is Resource.Error -> {
            val error = activity.viewModel().analyticsTracker.describe(res.error)
            // Only an error described exactly as Bad Request is treated as the per-video campaign
            // limit.
            if (error == "Bad Request") {
                val msg =
                    "You have already created maximum number of ${activity.campaignTag} campaigns for a single video. Please delete some of the existing campaigns to create a new one."
                // Any exception while building or showing the dialog is printed and swallowed, so
                // the user then sees no message.
                try {
                    val dialog = MessageDialog()
                    val ok = activity.getString(R.string.label_ok)
                    val cancel = activity.getString(R.string.label_cancel)
                    dialog.setContent("Limit Reached", msg, ok, cancel)
                    dialog.selectionListener = WarningDialogListener()
                    dialog.show(activity.supportFragmentManager, "Limit Reached Dialog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                activity.showMessage(error)
            }
        }
        is Resource.Success -> {
            val message = activity.getString(R.string.msg_campaign_created)
            activity.showMessage(message)
            // The preference defaults to true. The rewarded dialog and ad load therefore run only
            // when the flag was stored as false, rewarded ads are enabled and the user is not
            // premium. Otherwise the campaign screen opens directly.
            if (activity.rewardedAdEnabled && !activity.userSession().isPremium() && !activity.userSession().prefs.getBoolean("_user_guide_view_", true)) {
                activity.rewardDialog?.show()
                activity.admobRewarded.load()
            } else {
                openCampaignScreen(activity)
            }
        }
    }
}
