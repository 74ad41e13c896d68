/*
 * Relays one FetchConversationsUseCase call for a single ticket id into the collector that runs
 * the block.
 */
package app.domain.support

import app.banner.Resource
import com.ixmedor.sub.domain.entities.ConversationData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of [FetchConversationsUseCase]'s flow for one ticket's chat, as a block that Java
 * callers hand to `FlowKt.flow` (the completion slot they pass is null and unused).
 */
class FetchConversationsContinuation(
    private val useCase: FetchConversationsUseCase,
    private val ticketId: Int,
    completion: Continuation<*>?
) : suspend (FlowCollector<Resource<List<ConversationData>>>) -> Unit {
    /**
     * Calls the use case again on every run, so each collection of the built flow gets a new
     * use-case flow, with its items forwarded in order.
     */
    override suspend fun invoke(collector: FlowCollector<Resource<List<ConversationData>>>) =
        collector.emitAll(useCase(ticketId))
}
