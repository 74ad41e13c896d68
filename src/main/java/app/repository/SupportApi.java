package app.repository;

import app.banner.ApiException;
import app.banner.NetworkException;

import com.ixmedor.sub.domain.entities.ConversationData;
import com.ixmedor.sub.domain.entities.TicketData;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

/** Support tickets. */
public interface SupportApi {

    /**
     * All five strings go into one ticket, and the created TicketData arrives through the
     * continuation.
     */
    Object createTicket(String subject, String message, String category, String name, String email, Continuation<? super TicketData> c) throws ApiException, NetworkException;

    Object getTicket(int ticketId, Continuation<? super TicketData> c) throws ApiException, NetworkException;

    /**
     * The continuation is untyped, so this signature does not fix the result type.
     */
    Serializable closeTicket(int ticketId, Continuation continuation) throws ApiException, NetworkException;

    Object getConversation(int id, String type, Continuation<? super ConversationData> c) throws ApiException, NetworkException;

    Serializable refreshTickets(Continuation continuation) throws ApiException, NetworkException;

}
