/*
 * Retrofit endpoints for support tickets. They list tickets page by page, create and read a
 * ticket, and read or add to one ticket's conversation. The ticket id fills the {id} path segment,
 * while page and page_size travel as query parameters. Each method ends in a Continuation for use
 * as a Kotlin suspend function.
 */
package api;

import com.ixmedor.sub.data.remote.dto.request.ConversationRequest;
import com.ixmedor.sub.data.remote.dto.request.TicketRequest;
import com.ixmedor.sub.data.remote.dto.response.ConversationResponse;
import com.ixmedor.sub.data.remote.dto.response.PaginatedConversationResponse;
import com.ixmedor.sub.data.remote.dto.response.PaginatedTicketResponse;
import com.ixmedor.sub.data.remote.dto.response.TicketResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SupportApi {

    /**
     * Both paging values are sent as query parameters, and the reply is a paginated wrapper rather
     * than a bare list.
     */
    @GET("support/v2/tickets/")
    Object getTickets(
        @Query("page") int page,
        @Query("page_size") int size,
        Continuation<? super Response<PaginatedTicketResponse>> continuation
    );

    @POST("support/v2/tickets/")
    Object createTicket(
        @Body TicketRequest request,
        Continuation<? super Response<TicketResponse>> continuation
    );

    @GET("support/v2/tickets/{id}/")
    Object getTicket(
        @Path("id") int id,
        Continuation<? super Response<TicketResponse>> continuation
    );

    /**
     * Combines a path id with paging parameters; for example, id 7, page 1 and size 20 request
     * support/v2/tickets/7/conversations/?page=1&page_size=20.
     */
    @GET("support/v2/tickets/{id}/conversations/")
    Object getConversations(
        @Path("id") int id,
        @Query("page") int page,
        @Query("page_size") int size,
        Continuation<? super Response<PaginatedConversationResponse>> continuation
    );

    /**
     * Posts to the same path that getConversations reads, and the reply is the single created
     * ConversationResponse.
     */
    @POST("support/v2/tickets/{id}/conversations/")
    Object replyToTicket(
        @Path("id") int id,
        @Body ConversationRequest conversation,
        Continuation<? super Response<ConversationResponse>> continuation
    );
}
