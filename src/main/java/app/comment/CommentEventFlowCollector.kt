package app.comment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private suspend fun CommentFragment.registerEventFlow() {
    // Every event triggers a retry, and its value is ignored.
    mainViewModel.eventFlow.collectLatest { e ->
        commentViewModel.retry()
    }
}

/**
 * Launched by CommentFragment's lifecycle scope; runs registerEventFlow for the fragment.
 */
class CommentEventFlowCollector(private val fragment: CommentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.registerEventFlow()
}
