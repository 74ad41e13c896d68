/*
 * Holds the ticket list and the latest ticket-creation result as state flows. The list is fetched
 * at construction and again whenever fetchTickets is called.
 */
package com.ixmedor.sub.presentation.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.Resource
import app.domain.support.CreateTicketUseCase
import app.domain.support.FetchTicketsUseCase
import com.ixmedor.sub.domain.entities.TicketData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The support screen's state: the user's tickets, and the result of the ticket that
 * CreateTicketDialog sends through [createTicketUseCase] (shared with the dialog, which takes this
 * view model from the activity's store).
 */
class SupportViewModel(
    private val fetchTicketsUseCase: FetchTicketsUseCase,
    @JvmField val createTicketUseCase: CreateTicketUseCase
) : ViewModel() {

    /**
     * Holds Loading(0) until the first fetch emits.
     */
    private val mutableTickets = MutableStateFlow<Resource<List<TicketData>>>(Resource.Loading(0))
    val tickets: StateFlow<Resource<List<TicketData>>> = mutableTickets.asStateFlow()

    /** Set by SubmitTicketBlock when a sent ticket's answer comes; null once the screen handled it. */
    @JvmField
    val mutableTicketState = MutableStateFlow<Resource<TicketData>?>(null)
    /**
     * The activity collects this read-only view and skips null values.
     */
    val ticketState: StateFlow<Resource<TicketData>?> = mutableTicketState.asStateFlow()

    init {
        fetchTickets()
    }

    /** Loads the user's tickets (GET support/v2/tickets/) into [tickets]. */
    fun fetchTickets() {
        // Setting Loading first makes a repeat fetch show progress at once, before the use case
        // emits anything. Each call starts a new collection in viewModelScope.
        mutableTickets.value = Resource.Loading(0)
        fetchTicketsUseCase().onEach { mutableTickets.value = it }.launchIn(viewModelScope)
    }
}
