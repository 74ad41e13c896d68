/*
 * Holds account flags and three daily counts, with annotations mapping JSON keys like daily_rsq
 * onto differently named properties.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Of all the properties, only subscription_info may be null.
 */
data class BillingProfile(
    @SerializedName("is_vip")
    var isVip: Boolean,
    @SerializedName("is_lifetime_vip")
    var isLifetimeVip: Boolean,
    @SerializedName("daily_bonus")
    var dailyBonus: Boolean,
    @SerializedName("daily_rsq")
    var subscription_limit: Int,
    @SerializedName("daily_rlq")
    var like_limit: Int,
    @SerializedName("daily_apq")
    var auto_play_limit: Int,
    @SerializedName("subscription_info")
    var subscription_info: SubscriptionInfo?
)
