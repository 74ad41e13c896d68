/*
 * Collects subsCountState. An error is turned into text by prefs.getErrorMessage and mapped to a
 * snackbar. A success is serialised to JSON with gson and used to open the create screen. The
 * branches compare the text against a fixed string and localized resources, and the first match
 * wins.
 */
package app.link.flow

import app.banner.Resource
import app.image.openCreateScreen
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.link.LinkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ErrorCollector(private val activity: LinkActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        activity.viewModel.subsCountState.collectLatest { result ->
            when (result) {
                is Resource.Loading -> {  }
                is Resource.Error -> {
                    val msg = activity.viewModel.prefs.getErrorMessage(result.error)
                    when (msg) {
                        "Bad Request", activity.getString(R.string.msg_unexpected_error) -> {
                            activity.showSnackbar("${activity.getString(R.string.msg_invalid_link)} " +
                                    activity.getString(R.string.get_link_text))
                        }
                        activity.getString(R.string.msg_video_id_parse_failed) -> {
                            activity.showSnackbar("${activity.getString(R.string.msg_invalid_link)} " +
                                    activity.getString(R.string.get_link_text))
                            // Unlike the other invalid-link branch, this one also records an
                            // exception with pendingLink attached.
                            activity.customExceptionUtil.recordException("Url Validation Failed", msg,
                                url = activity.pendingLink)
                        }

                        activity.getString(R.string.msg_video_not_found) -> {
                            // Uses the channel wording only when pendingLink contains '@' and has
                            // text after its last '@'. A link ending in "@name" gets it, while one
                            // ending in "@" or with no '@' gets the plain invalid-link text.
                            if (activity.pendingLink.split('@').last().length > 0 &&
                                '@' in activity.pendingLink) {
                                activity.showSnackbar("${activity.getString(R.string.msg_invalid_link_channel)} " +
                                        activity.getString(R.string.get_link_text))
                            } else {
                                activity.showSnackbar("${activity.getString(R.string.msg_invalid_link)} " +
                                        activity.getString(R.string.get_link_text))
                            }
                        }
                        else -> {
                            activity.showSnackbar(msg)
                        }
                    }
                }
                is Resource.Success -> {
                    val json = activity.gson.toJson(result.data)
                    activity.openCreateScreen(json!!)
                }
            }
        }
    }
}
