/*
 * Opens a purchase dialog when a banner is tapped. It first logs an analytics event named after
 * the banner's product id. It then uses that id to choose a dialog and commits it through a
 * DialogTransaction on the activity's fragment manager, passing along the activity's billing
 * client.
 */
package com.ixmedor.get_sub.ui.home

import android.view.View
import com.ixmedor.get_sub.data.network.responses.BannerOffer
import app.getsub.core.ui.dialog.DialogTransaction
import app.getsub.core.ui.dialog.InstantOfferDialog
import app.getsub.core.ui.dialog.SubscribeDialog
import app.getsub.core.ui.dialog.YearlySpecialPackDialog
import app.getsub.core.util.extensions.ContextUtils
import app.getsub.core.analytics.Analytics

class BannerOfferClickListener(val bannerOffer: BannerOffer, val activity: HomeActivity, visible: Boolean, timeLeft: Double) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.logEvent("Banner ${bannerOffer.productId}", "Banner Btn ${bannerOffer.productId}")
        val transaction = DialogTransaction(activity.supportFragmentManager)
        // Two known product ids get dedicated dialogs. Any other id is converted to an instant
        // offer and shown in an InstantOfferDialog.
        when(bannerOffer.productId) {
            "com.ixmedor.get_sub.yearly_special_pack" ->{
                transaction.add(YearlySpecialPackDialog(activity, activity.billingClient))
                transaction.commit()
            }
            "com.ixmedor.get_sub.subscribe01" ->{
                transaction.add(SubscribeDialog(activity, activity.billingClient))
                transaction.commit()
            }
            else -> {
                val offer = ContextUtils.toInstantOffer(bannerOffer)
                transaction.add(InstantOfferDialog(activity, offer, activity.billingClient))
                transaction.commit()
            }
        }
    }
}
