package app.create.flow

import kotlinx.coroutines.CoroutineScope
import com.ixmedor.sub.presentation.create.CreateActivity

/**
 * Flow collection: Product data loading state
 * */
suspend fun CreateActivity.LoadingFlowCollector() {
    // Loading flags drive the progress bar: true shows it, false hides it.
    viewModel.isLoading.collect { ProgressBarVisibilityCollector(it) }
}

/**
 * Launched by CreateActivity's lifecycle scope; runs LoadingFlowCollector for the activity.
 */
class LoadingFlowCollector(private val activity: CreateActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.LoadingFlowCollector()
}
