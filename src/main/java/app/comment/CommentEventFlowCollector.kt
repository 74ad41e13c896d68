package app.comment

import kotlinx.coroutines.flow.collectLatest

suspend fun CommentFragment.registerEventFlow() {
    // Every event triggers a retry, and its value is ignored.
    mainViewModel.eventFlow.collectLatest {
        commentViewModel.loadCampaign()
    }
}
