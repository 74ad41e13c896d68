package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity

internal suspend fun collectCreateResult(activity: CreateActivity) {
    // Every rewardType emission goes to handleCreateResult, Loading included.
    activity.viewModel.rewardType.collect { res ->
        handleCreateResult(activity, res)
    }
}
