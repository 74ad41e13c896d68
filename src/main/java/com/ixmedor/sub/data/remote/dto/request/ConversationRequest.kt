/*
 * Request body with one body string; with no SerializedName, it takes its JSON key from the field
 * name under Gson's naming policy.
 */
package com.ixmedor.sub.data.remote.dto.request

data class ConversationRequest(
    val body: String
)
