package app.create.flow

import app.coroutines.util.CoroutineUtils
import com.ixmedor.sub.presentation.create.CreateActivity

internal suspend fun collectCreateResult(activity: CreateActivity) {
    // Every rewardType emission goes to handleCreateResult, Loading included.
    CoroutineUtils.collect(activity.viewModel().rewardType) { res ->
        handleCreateResult(activity, res)
    }
}
