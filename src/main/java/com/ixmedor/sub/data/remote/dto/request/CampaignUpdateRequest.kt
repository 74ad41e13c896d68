/*
 * Gson request body whose mutable id serializes as campaign, alongside a type string.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class CampaignUpdateRequest(
    @SerializedName("campaign") var id: String,
    @SerializedName("type") var type: String
)
