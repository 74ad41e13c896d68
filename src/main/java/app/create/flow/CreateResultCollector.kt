/*
 * Forwards each value emitted by the view model's rewardType flow to handleCreateResult.
 * CreateResultCollector wraps this as a suspend lambda, and collection suspends until the flow
 * completes or is cancelled.
 */
package app.create.flow

import kotlinx.coroutines.CoroutineScope
import com.ixmedor.sub.presentation.create.CreateActivity

internal suspend fun collectCreateResult(activity: CreateActivity) {
    activity.viewModel.rewardType.collect { res ->
        handleCreateResult(activity, res)
    }
}

/**
 * Launched by CreateActivity's lifecycle scope; runs collectCreateResult for the activity.
 */
class CreateResultCollector(private val activity: CreateActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectCreateResult(activity)
}
