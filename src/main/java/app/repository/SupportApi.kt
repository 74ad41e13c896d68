package app.repository

import com.ixmedor.sub.domain.entities.ConversationData
import com.ixmedor.sub.domain.entities.TicketData

/** Support tickets. Failures come as ApiException or NetworkException. */
interface SupportApi {

    /**
     * The five strings go into one ticket (the order of TicketRequest), and the created TicketData
     * comes back.
     */
    suspend fun createTicket(type: String, category: String, subject: String, body: String, priority: String): TicketData

    suspend fun getTicket(ticketId: Int): TicketData

    /**
     * The conversations of a ticket.
     */
    suspend fun closeTicket(ticketId: Int): List<ConversationData>

    /** Sends a reply to a ticket. */
    suspend fun getConversation(id: Int, type: String): ConversationData

    /** The user's tickets. */
    suspend fun refreshTickets(): List<TicketData>

}
