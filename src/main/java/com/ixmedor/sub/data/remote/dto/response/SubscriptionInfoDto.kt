/*
 * Holds the subscription state for one SKU as read from JSON, with flags for free trial, grace
 * period and account hold.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class SubscriptionInfoDto (
    @SerializedName("sku")
    var sku: String,

    @SerializedName("is_free_trial")
    var is_free_trial: Boolean,

    @SerializedName("is_grace_period")
    var is_grace_period: Boolean,

    @SerializedName("is_account_hold")
    var is_account_hold: Boolean,
)
