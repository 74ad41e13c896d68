/*
 * Holds a page of ticket results with a total count and nullable next and previous links.
 */
package com.ixmedor.sub.data.remote.dto.response

data class PaginatedTicketResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<TicketResponse>
)
