/*
 * Immutable ticket record; status, category, priority and creation time are kept as unparsed
 * strings.
 */
package com.ixmedor.sub.domain.entities

data class TicketData(
    val id: Int,
    val userName: String,
    val subject: String,
    val body: String,
    val status: String,
    val category: String,
    val priority: String,
    val createdAt: String
)
