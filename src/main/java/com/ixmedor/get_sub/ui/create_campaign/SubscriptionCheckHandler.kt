/*
 * Handles the view model's createCampaignEvent by choosing between opening the Campaign screen and
 * starting the IapStore flow. Users without the key_check_subs flag go straight to the Campaign
 * screen. Flagged users start the store only when its helper reports an active subscription, and
 * the store is initialized again afterwards.
 */
package com.ixmedor.get_sub.ui.create_campaign

import android.preference.PreferenceManager

import com.ixmedor.get_sub.MVVMApplication
import com.ixmedor.get_sub.util.extensions.ContextUtils

internal class SubscriptionCheckHandler(private val activity: CreateCampaignActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val subscriptionPrefs = PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)
        // The flag is set by the checkSubsEvent observer in CreateCampaignActivity and defaults to
        // false.
        val subscriptionCheck = subscriptionPrefs.getBoolean("key_check_subs", false)

        if (subscriptionCheck == false) {
            ContextUtils.openScreen(activity, "Campaign")
        } else {
            val store = (activity.application as MVVMApplication).store
            // A null helper counts as not subscribed, so it also leads to the Campaign screen.
            if (store.helper?.isSubscribed ?: false) {
                store.start()
            } else {
                ContextUtils.openScreen(activity, "Campaign")
            }

            (activity.application as MVVMApplication).store.initialize()
        }
    }
}
