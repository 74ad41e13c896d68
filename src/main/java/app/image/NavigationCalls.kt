package app.image

import android.app.Activity

/** openCampaignScreen as a plain function of the activity, as the create-result handler calls it. */
fun openCampaignScreen(activity: Activity) = activity.openCampaignScreen()
