/*
 * Groups five plain string fields, none of them carrying a @SerializedName annotation.
 */
package com.ixmedor.sub.data.remote.dto.request

data class TicketRequest(
    val type: String,
    val category: String,
    val subject: String,
    val body: String,
    val priority: String
)
