/*
 * Models one entry of the recent transaction history, where the JSON key id is stored in
 * transactionId.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality compares all eight properties, which is what RecentList uses to find
 * or remove an item. amount falls back to 0 only for Kotlin callers.
 */
data class RecentListItem(
    @SerializedName("id")
    var transactionId: String?,
    @SerializedName("category")
    var category: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("amount")
    var amount: Int = 0,
    @SerializedName("extra")
    var extra: TransactionExtra?,
    @SerializedName("claimed")
    var claimed: Boolean,
    @SerializedName("created_date")
    var createdDate: String,
    @SerializedName("modified_date")
    var modifiedDate: String
)
