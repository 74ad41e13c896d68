/*
 * Finishes a purchase that the view model reports as successful. It shows a success snackbar, then
 * settles the purchase with Google Play through the activity's BillingClient: subscriptions and
 * the lifetime VIP item are acknowledged, and every other item is consumed.
 */
package com.ixmedor.get_sub.ui.create_campaign

import android.preference.PreferenceManager

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.util.extensions.ContextUtils

internal class PurchaseResultHandler(private val activity: CreateCampaignActivity) : (Purchase) -> Unit {
    override fun invoke(purchase: Purchase) {
        ContextUtils.showSnackbar(
            activity.binding.root,
            activity.getString(R.string.message_purchase_successful),
            BaseTransientBottomBar.LENGTH_LONG
        )

        // Auto-renewing purchases are subscriptions, which are acknowledged and never consumed.
        if (purchase.isAutoRenewing) {
            CreateCampaignActivity.acknowledgePurchase(activity, purchase = purchase)
        } else {
            // The lifetime VIP item is flagged locally, then acknowledged and left unconsumed, so
            // it stays owned; returning here skips the consume below.
            if(purchase.sku == "com.ixmedor.get_sub.subscribe01"){
                // Life Time VIP Purchase
                PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)
                    .edit()
                    .putBoolean("IS_LIFE_TIME_VIP", true)
                    .apply()
                CreateCampaignActivity.acknowledgePurchase(activity, purchase = purchase)
                return
            }
            // Consume a one-time purchase.
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // Consuming the purchase lets the same item be bought again; the result goes to
            // PurchaseConsumedListener.
            activity.billingClient.consumeAsync(consumeParams, PurchaseConsumedListener)
        }
    }
}
