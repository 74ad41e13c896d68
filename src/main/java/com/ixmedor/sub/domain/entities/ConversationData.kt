/*
 * One message body, flagged by whether staff sent it.
 */
package com.ixmedor.sub.domain.entities

data class ConversationData(
    val isStaff: Boolean,
    val body: String
)
