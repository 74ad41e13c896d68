package app.comment

import kotlinx.coroutines.flow.collectLatest

suspend fun CommentFragment.registerEnabledFlow() {
    // Forwards each enabled value and suspends while the flow stays active.
    commentViewModel.enabledFlow.collectLatest { v ->
        mainViewModel.setLoading(v)
    }
}
