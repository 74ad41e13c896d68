/*
 * Collects the withdraw result flow. On success with data it opens the returned link data through
 * showVideo. On error the purchase manager turns the error into a message, which is mapped to text
 * for the user. The class exposes this as a function taking a CoroutineScope, which it ignores.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import app.banner.Resource
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.wallet.WalletActivity

suspend fun WalletActivity.collectLinkResult() {
    viewModel.withdrawResultLive.collect { state ->
        when (state) {
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                state.data?.let { ytLinkData ->
                    showVideo(ytLinkData)
                }
            }
            is Resource.Error -> {
                val message = viewModel.purchaseManager.getErrorMessage(state.error)
                when (message) {
                    "Bad Request", getString(R.string.msg_unexpected_error) -> {
                        showMessage("${getString(R.string.msg_invalid_link)} ${getString(R.string.get_link_text)}")
                    }
                    getString(R.string.msg_video_id_parse_failed) -> {
                        showMessage("${getString(R.string.msg_invalid_link)} ${getString(R.string.get_link_text)}")
                        // Only the parse failure also records an exception, with pendingText
                        // attached as the url.
                        exceptionUtil.recordException("Url Validation Failed", message, url = pendingText)
                    }
                    getString(R.string.msg_video_not_found) -> {
                        // Text with a non-empty part after '@' looks like a channel handle
                        if (pendingText.split('@').last().isNotEmpty() && pendingText.indexOf('@') >= 0)
                            showMessage("${getString(R.string.msg_invalid_link_channel)} ${getString(R.string.get_link_text)}")
                        else
                            showMessage("${getString(R.string.msg_invalid_link)} ${getString(R.string.get_link_text)}")
                    }
                    else -> {
                        // Any other message is shown unchanged.
                        showMessage(message)
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Launched by WalletActivity's lifecycle scope; runs collectLinkResult for the activity.
 */
class LinkResultFlowCollector(private val activity: WalletActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectLinkResult()
}
