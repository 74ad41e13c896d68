/*
 * Handles home screen clicks according to a type code set at construction. Type 1 logs and shows
 * the instant offer dialog, 0 opens CampaignLinkActivity, and 2 logs and opens EvraRaActivity.
 */
package com.ixmedor.get_sub.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import com.ixmedor.get_sub.ui.campaign_link.CampaignLinkActivity
import com.ixmedor.get_sub.ui.purchase.EvraRaActivity
import app.getsub.core.util.extensions.ContextUtils
import app.getsub.core.analytics.Analytics

/**
 * activity is typed Any, but each handled type casts it to HomeActivity, so any other object
 * throws ClassCastException on click.
 */
class HomeClickListener(val type: Int, val activity: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any type other than 0, 1 or 2 throws NullPointerException when the view is clicked.
        when (type) {
            1 -> {
                Analytics.logEvent("Gift gif button", "Gift Btn clicked")
                (activity as HomeActivity).showInstantOfferDialog()
            }
            0 -> {
                val context = activity as HomeActivity
                // If the activity cannot be found, the stack trace is printed and the click has no
                // other effect.
                try {
                    context.startActivity(
                        Intent(
                            context,
                            CampaignLinkActivity::class.java
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            2 -> {
                Analytics.logEvent("ToolbarCoin", "Home Toolbar Coin clicked")
                ContextUtils.startActivity(activity as HomeActivity, EvraRaActivity::class.java)
            }
            else -> throw NullPointerException()
        }
    }
}
