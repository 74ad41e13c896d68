package app.view.flow

import app.banner.Resource
import app.image.showToast
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal val ViewFragment.ActionResponseCollector: suspend CoroutineScope.() -> Unit
  get() = {
    viewModel.actionResponse.collectLatest { actionResponse ->
      when(actionResponse) {
        is Resource.Loading -> {
        }

        is Resource.Error -> {
          // Every error shows the same generic message; with no context, getString is skipped and
          // no toast appears.
          context?.showToast(getString(R.string.msg_unexpected_error))
        }

        is Resource.Success -> {
          showRewardedCoins(actionResponse.data)
        }
      }
    }
  }
