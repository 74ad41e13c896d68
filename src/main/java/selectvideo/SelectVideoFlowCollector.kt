/*
 * Drives the video picker from browser events. After a page loads, it injects a stored script and
 * calls getChannelInfo. When channel info arrives, it fills the adapter and reveals the main
 * layout. Being a suspend function of CoroutineScope, it can be passed as a coroutine block, where
 * invoke just runs collect.
 */
package selectvideo

import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.ixmedor.sub.domain.entities.VideoData
import com.ixmedor.sub.presentation.browser.BrowserEvent
import kotlinx.coroutines.CoroutineScope

class SelectVideoFlowCollector(private val dialog: ChooseVideoDialog) : suspend (CoroutineScope) -> Unit {
    /** The form ChooseVideoDialog uses, `new SelectVideoFlowCollector(this, null)`; the completion slot is unused. */
    constructor(dialog: ChooseVideoDialog, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(dialog)

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        dialog.browserAppInterface.eventFlow.collect { event ->
            when (event) {
                is BrowserEvent.PageLoaded -> {
                    try {
                        // Nothing is injected or called when the preference is missing; exceptions
                        // from injecting or loading are only printed.
                        dialog.preferences.getString("JS_NONCE_INJECT")?.let {
                            dialog.browserViewClient.injectScript(it)
                            dialog.browserViewClient.webView.loadUrl("javascript:getChannelInfo();")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                is BrowserEvent.ChannelInfoQueried -> {
                    // An empty title or empty videos closes the dialog, and return@collect ends
                    // only this event's handling, so collection continues.
                    if (event.title.isEmpty() || event.videos.isEmpty()) {
                        Toast.makeText(
                            dialog.requireContext(),
                            "Incorrect channel link. Please check your given link and try again.",
                            Toast.LENGTH_LONG
                        ).show()
                        dialog.dismiss()
                        return@collect
                    }
                    dialog.binding!!.channelTitle.text = event.title
                    val videoData: List<VideoData> =
                        Gson().fromJson(event.videos, Array<VideoData>::class.java).toList()
                    dialog.adapter.videos = videoData
                    dialog.adapter.notifyDataSetChanged()

                    // Runs only after the list is filled, so the progress bar hides just as the
                    // layout appears.
                    dialog.binding!!.progressBar.visibility = View.INVISIBLE
                    dialog.binding!!.grpMainLayout.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }
}
