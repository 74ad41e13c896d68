package app.view.flow

import app.banner.Resource
import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs until the calling scope is cancelled; Loading changes nothing, so the view keeps its last
 * state.
 */
internal val ViewFragment.CampaignStateCollector: suspend CoroutineScope.() -> Unit
  get() = {
    viewModel.campaignState.collectLatest { resource ->
      when(resource) {
        is Resource.Loading -> {

        }

        is Resource.Error -> {
          showError(resource.error)
        }

        is Resource.Success -> {
          applyCampaign(resource.data)
        }
      }
    }
  }

/**
 * ViewFragment.CampaignStateCollector as the coroutine block the Watch tab starts, `new CampaignStateCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class CampaignStateCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.CampaignStateCollector.invoke(scope)
    }
}
