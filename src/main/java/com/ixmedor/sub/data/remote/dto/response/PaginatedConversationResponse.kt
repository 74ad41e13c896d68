/*
 * Holds a page of conversation results; Gson matches these unannotated properties to JSON keys by
 * name.
 */
package com.ixmedor.sub.data.remote.dto.response

data class PaginatedConversationResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<ConversationResponse>
)
