package api

import com.ixmedor.sub.data.remote.dto.request.ConversationRequest
import com.ixmedor.sub.data.remote.dto.request.TicketRequest
import com.ixmedor.sub.data.remote.dto.response.ConversationResponse
import com.ixmedor.sub.data.remote.dto.response.PaginatedConversationResponse
import com.ixmedor.sub.data.remote.dto.response.PaginatedTicketResponse
import com.ixmedor.sub.data.remote.dto.response.TicketResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SupportApi {

    /**
     * Both page and page_size are always sent, since primitives cannot be omitted.
     */
    @GET("support/v2/tickets/")
    suspend fun getTickets(
        @Query("page") page: Int,
        @Query("page_size") size: Int
    ): Response<PaginatedTicketResponse>

    @POST("support/v2/tickets/")
    suspend fun createTicket(
        @Body request: TicketRequest
    ): Response<TicketResponse>

    /**
     * The int id is written into the {id} segment; the trailing slash stays part of the path.
     */
    @GET("support/v2/tickets/{id}/")
    suspend fun getTicket(
        @Path("id") id: Int
    ): Response<TicketResponse>

    @GET("support/v2/tickets/{id}/conversations/")
    suspend fun getConversations(
        @Path("id") id: Int,
        @Query("page") page: Int,
        @Query("page_size") size: Int
    ): Response<PaginatedConversationResponse>

    /**
     * Same path as getConversations; POST sends a reply, while GET pages through the existing
     * ones.
     */
    @POST("support/v2/tickets/{id}/conversations/")
    suspend fun replyToTicket(
        @Path("id") id: Int,
        @Body conversation: ConversationRequest
    ): Response<ConversationResponse>
}
