/*
 * Gson request body reporting subscription state: a fixed has-subscription flag plus mutable
 * package name, subscription id and purchase token, all non-null.
 */
package com.ixmedor.get_sub.data.network.requests

import com.google.gson.annotations.SerializedName

class SubscriptionRequest(
    @SerializedName("has_subscription")
    val hasSubscription: Boolean,
    @SerializedName("package_name")
    var packageName: String,
    @SerializedName("subscription_id")
    var subscriptionId: String,
    @SerializedName("purchase_token")
    var purchaseToken: String
)
