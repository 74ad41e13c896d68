package app.comment

import kotlinx.coroutines.flow.collectLatest

private suspend fun CommentFragment.registerEventFlow() {
    // Every event triggers a retry, and its value is ignored.
    mainViewModel.eventFlow.collectLatest { e ->
        commentViewModel.retry()
    }
}
