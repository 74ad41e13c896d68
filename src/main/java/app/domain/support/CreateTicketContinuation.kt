/*
 * Relays one CreateTicketUseCase call, with the type, category, subject, body and priority
 * captured at construction, into the collector that runs the block.
 */
package app.domain.support

import app.banner.Resource
import com.ixmedor.sub.domain.entities.TicketData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of [CreateTicketUseCase]'s flow for one new ticket, as a block that Java callers hand
 * to `FlowKt.flow` (the completion slot they pass is null and unused).
 */
class CreateTicketContinuation(
    private val useCase: CreateTicketUseCase,
    private val type: String,
    private val category: String,
    private val subject: String,
    private val body: String,
    private val priority: String,
    completion: Continuation<*>?
) : suspend (FlowCollector<Resource<TicketData>>) -> Unit {
    /**
     * Arguments reach the use case in constructor order, and a new use-case flow is started on
     * each collection.
     */
    override suspend fun invoke(collector: FlowCollector<Resource<TicketData>>) =
        collector.emitAll(useCase(type, category, subject, body, priority))
}
