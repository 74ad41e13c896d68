/*
 * Maps one transaction from JSON through Gson, nesting a TransactionExtraDto under extra; both
 * dates stay as raw strings.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Only type and extra may be null; amount defaults to 0 when a Kotlin caller leaves it out.
 */
data class TransactionResponse (
    @SerializedName("id")
    var id: String,

    @SerializedName("category")
    var category: String,

    @SerializedName("type")
    var type: String?,

    @SerializedName("amount")
    var amount: Int = 0,

    @SerializedName("extra")
    var extra: TransactionExtraDto?,

    @SerializedName("claimed")
    var claimed: Boolean,

    @SerializedName("created_date")
    var createdDate: String,

    @SerializedName("modified_date")
    var modifiedDate: String,
)
