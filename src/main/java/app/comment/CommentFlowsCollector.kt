/*
 * Mirrors commentViewModel's enabled state into mainViewModel for as long as the collecting
 * coroutine runs; the wrapper class lets a lifecycle scope launch it as a suspend block.
 */
package app.comment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private suspend fun CommentFragment.registerEnabledFlow() {
    commentViewModel.enabledFlow.collectLatest { v ->
        mainViewModel.setEnabled(v)
    }
}

/**
 * Launched by CommentFragment's lifecycle scope; runs registerEnabledFlow for the fragment.
 */
class CommentFlowsCollector(private val fragment: CommentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.registerEnabledFlow()
}
