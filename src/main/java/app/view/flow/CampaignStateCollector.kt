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
