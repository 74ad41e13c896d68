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

/**
 * ViewFragment.ActionResponseCollector as the coroutine block the Watch tab starts, `new ActionResponseCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class ActionResponseCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.ActionResponseCollector.invoke(scope)
    }
}
