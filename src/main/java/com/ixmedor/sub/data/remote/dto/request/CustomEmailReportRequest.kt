/*
 * Gson request body saying whether issues exist, with optional details sent as issue_details.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class CustomEmailReportRequest(

    @SerializedName("has_issues")
    val hasIssues: Boolean,
    @SerializedName("issue_details")
    val issueDetails: String?
)
