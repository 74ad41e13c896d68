/*
 * The most specific detail sits innermost in the chain.
 */
package app.state

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends screen-level failures to Crashlytics as one exception chain: tag, then message, then the
 * video id or link it concerns.
 */
class UiStateHolder(@JvmField val reporter: FirebaseCrashlytics) {

    @JvmOverloads
    fun recordException(tag: String, message: String, videoId: String? = null, url: String? = null) {
        // Example: recordException("tag", "msg", null, "url") puts "url" innermost; with both
        // null, the innermost exception has a null message. JvmOverloads gives Java callers the
        // two-, three- and four-argument forms.
        reporter.recordException(Exception(tag, Exception(message, Exception(videoId ?: url))))
    }
}
