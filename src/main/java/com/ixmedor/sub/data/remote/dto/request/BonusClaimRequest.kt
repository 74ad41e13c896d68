/*
 * Gson request body for a bonus claim; only category is required, while trxId and token may be
 * null.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class BonusClaimRequest(
    @SerializedName("trx_id") val trxId: String?,
    @SerializedName("category") val category: String,
    @SerializedName("token") val token: String?
)
