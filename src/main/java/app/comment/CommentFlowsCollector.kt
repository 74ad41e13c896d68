package app.comment

import kotlinx.coroutines.flow.collectLatest

private suspend fun CommentFragment.registerEnabledFlow() {
    // Forwards each enabled value and suspends while the flow stays active.
    commentViewModel.enabledFlow.collectLatest { v ->
        mainViewModel.setEnabled(v)
    }
}
