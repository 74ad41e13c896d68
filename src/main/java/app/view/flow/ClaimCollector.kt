package app.view.flow

import app.banner.Resource
import app.image.showToast
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Loading emissions do nothing; only Success and Error reach the user.
 */
internal suspend fun ViewFragment.collectClaimResults() {
    viewModel.claimResult.collectLatest { result ->
        when (result) {
            is Resource.Loading -> Unit

            is Resource.Success -> {
                val data = result.data
                // A success without data leaves user data unchanged and shows no toast.
                if (data != null) {
                    mainViewModel.userData.value = Resource.Success(data)
                    // Context is null once the fragment is detached, so the toast is skipped then.
                    val context = context
                    if (context != null) {
                        context.showToast(getString(R.string.msg_claimed_success))
                    }
                }
            }

            is Resource.Error -> {
                val context = context
                if (context != null) {
                    context.showToast(getString(R.string.msg_claimed_error))
                }
            }
        }
    }
}
