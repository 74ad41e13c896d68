package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity

/**
 * Flow collection: Product data loading state
 * */
suspend fun CreateActivity.LoadingFlowCollector() {
    // Loading flags drive the progress bar: true shows it, false hides it.
    viewModel.isLoading.collect { ProgressBarVisibilityCollector(it) }
}
