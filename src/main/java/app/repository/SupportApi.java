/*
 * Declares the support-ticket backend calls in Kotlin suspend form. Each takes a Continuation last
 * and declares ApiException and NetworkException.
 */
package app.repository;

import app.banner.ApiException;
import app.banner.NetworkException;

import com.ixmedor.sub.domain.entities.ConversationData;
import com.ixmedor.sub.domain.entities.TicketData;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.Continuation;

/** Support tickets. */
public interface SupportApi {

    /**
     * Five String parameters in a fixed order (subject, message, category, name, email), so
     * swapped arguments still compile.
     */
    Object createTicket(String subject, String message, String category, String name, String email, Continuation<? super TicketData> c) throws ApiException, NetworkException;

    /**
     * Resolves to a single TicketData for the given id.
     */
    Object getTicket(int ticketId, Continuation<? super TicketData> c) throws ApiException, NetworkException;

    /**
     * The conversations of a ticket.
     */
    Object closeTicket(int ticketId, Continuation<? super List<ConversationData>> continuation) throws ApiException, NetworkException;

    /** Sends a reply to a ticket. */
    Object getConversation(int id, String type, Continuation<? super ConversationData> c) throws ApiException, NetworkException;

    /** The user's tickets. */
    Object refreshTickets(Continuation<? super List<TicketData>> continuation) throws ApiException, NetworkException;

}
