/*
 * Serves support tickets and their conversations by passing each request to SupportApi inside
 * apiRequest from the SafeApiRequest base, then mapping the returned DTOs to domain entities.
 * Conversation mapping also receives the user id stored in SharedPrefs, so those entities depend
 * on that stored value. Both list calls share one fixed page and page size from the companion
 * object.
 */
package app.repo

import api.SupportApi
import app.banner.SafeApiRequest
import app.mapper.toConversationData
import app.mapper.toTicketData
import app.prefs.SharedPrefs
import app.domain.SupportRepo
import com.ixmedor.sub.data.remote.dto.request.ConversationRequest
import com.ixmedor.sub.data.remote.dto.request.TicketRequest
import com.ixmedor.sub.domain.entities.ConversationData
import com.ixmedor.sub.domain.entities.TicketData

/**
 * Implementation of the [SupportRepo]
 * using [SafeApiRequest].
 *
 */
class SupportRepoImpl(
    private val api: SupportApi,
    private val prefs: SharedPrefs,
) : SafeApiRequest(), SupportRepo {

    override suspend fun createConversation(
        ticketId: Int,
        message: String,
    ): ConversationData {
        val response = apiRequest { api.replyToTicket(ticketId, ConversationRequest(message)) }
        // The stored id falls back to -1 when the key is absent, and the mapper receives that
        // value with the reply.
        return response.toConversationData(prefs.sharedPreferences.getInt("_userid_", -1))
    }

    override suspend fun fetchTicket(ticketId: Int): TicketData {
        return apiRequest { api.getTicket(ticketId) }.toTicketData()
    }

    override suspend fun createTicket(
        type: String,
        category: String,
        subject: String,
        message: String,
        priority: String,
    ): TicketData {
        return apiRequest { api.createTicket(TicketRequest(type, category, subject, message, priority)) }.toTicketData()
    }

    /**
     * Only page 1 with up to 500 entries is requested, so a ticket with more conversations returns
     * just the first 500.
     */
    override suspend fun fetchConversations(ticketId: Int): List<ConversationData>  {
        return apiRequest { api
            .getConversations(ticketId, DEFAULT_PAGE, DEFAULT_PAGE_SIZE)
        }.results.map { it.toConversationData(prefs.sharedPreferences.getInt("_userid_", -1)) }
    }

    override suspend fun fetchTickets(): List<TicketData> {
        return apiRequest { api
            .getTickets(DEFAULT_PAGE, DEFAULT_PAGE_SIZE)
        }.results.map { it.toTicketData() }
    }

    private companion object {
        const val DEFAULT_PAGE = 1
        const val DEFAULT_PAGE_SIZE = 500
    }
}
