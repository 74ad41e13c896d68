/*
 * Gson request body describing a subscription purchase, with snake_case JSON keys set through
 * @SerializedName.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class SubscriptionPurchaseRequest(
    @SerializedName("has_subscription")
    val hasSubscription: Boolean,
    @SerializedName("package_name")
    var packageName: String,
    @SerializedName("subscription_id")
    var subscriptionId: String,
    @SerializedName("purchase_token")
    var purchaseToken: String
)
