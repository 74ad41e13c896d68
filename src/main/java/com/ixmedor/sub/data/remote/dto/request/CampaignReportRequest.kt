/*
 * Gson request body for a report with category and reason; the id property serializes under the
 * key campaign.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class CampaignReportRequest(
    @SerializedName("campaign") val id: String,
    @SerializedName("category") val category: String,
    @SerializedName("reason") val reason: String
)
