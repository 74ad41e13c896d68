/*
 * Relays one CreateConversationUseCase call, for a ticket id and reply text, into the collector
 * that runs the block.
 */
package app.domain.support

import app.banner.Resource
import com.ixmedor.sub.domain.entities.ConversationData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of [CreateConversationUseCase]'s flow for one reply, as a block that Java callers hand
 * to `FlowKt.flow` (the completion slot they pass is null and unused).
 */
class CreateConversationContinuation(
    private val useCase: CreateConversationUseCase,
    private val ticketId: Int,
    private val text: String,
    completion: Continuation<*>?
) : suspend (FlowCollector<Resource<ConversationData>>) -> Unit {
    /**
     * Calls the use case again on every run, so each collection of the built flow gets a new
     * use-case flow, with its items forwarded in order.
     */
    override suspend fun invoke(collector: FlowCollector<Resource<ConversationData>>) =
        collector.emitAll(useCase(ticketId, text))
}
