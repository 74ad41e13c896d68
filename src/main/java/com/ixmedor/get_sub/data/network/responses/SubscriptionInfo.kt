/*
 * Carries a subscription's sku and three status flags, each read by Gson from the snake_case key
 * of the same name.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class SubscriptionInfo (
    @SerializedName("sku")
    var sku : String,
    @SerializedName("is_free_trial")
    var is_free_trial : Boolean,
    @SerializedName("is_grace_period")
    var is_grace_period : Boolean,
    @SerializedName("is_account_hold")
    var is_account_hold : Boolean
)
