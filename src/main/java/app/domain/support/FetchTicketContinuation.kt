/*
 * Relays one FetchTicketUseCase call for a single ticket id into the collector that runs the
 * block.
 */
package app.domain.support

import app.banner.Resource
import com.ixmedor.sub.domain.entities.TicketData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of [FetchTicketUseCase]'s flow for one ticket, as a block that Java callers hand to
 * `FlowKt.flow` (the completion slot they pass is null and unused).
 */
class FetchTicketContinuation(
    private val useCase: FetchTicketUseCase,
    private val ticketId: Int,
    completion: Continuation<*>?
) : suspend (FlowCollector<Resource<TicketData>>) -> Unit {
    /**
     * A new use-case flow is started on each collection, and its items are forwarded in order.
     */
    override suspend fun invoke(collector: FlowCollector<Resource<TicketData>>) =
        collector.emitAll(useCase(ticketId))
}
