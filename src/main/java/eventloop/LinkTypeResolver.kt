/*
 * Classifies pasted text as a channel handle, a video link or invalid, and tries the handle
 * pattern before any URL parsing.
 */
package eventloop

import android.net.Uri

/**
 * Tells what a pasted text is: a bare channel handle, a YouTube video link, or neither.
 */
class LinkTypeResolver {

    // Ordinals are what the callers switch on: 0 channel, 1 video, 2 invalid.
    enum class LinkType { CHANNEL, VIDEO, INVALID }

    companion object {
        private val HANDLE = Regex("[A-Za-z0-9._-]{3,30}")

        @JvmStatic
        fun resolve(link: String?): LinkType {
            val text = link?.trim().orEmpty()
            // Null input and whitespace-only input both end here as INVALID.
            if (text.isEmpty()) return LinkType.INVALID
            if (HANDLE.matches(text)) return LinkType.CHANNEL
            // Adding a scheme lets Uri.parse find a host, so "youtu.be/abc" gives host youtu.be
            // rather than no host at all.
            val url = if (text.startsWith("http://") || text.startsWith("https://")) text else "https://$text"
            val host = Uri.parse(url).host?.lowercase() ?: return LinkType.INVALID
            return if (host == "youtu.be" || host == "youtube.com" || host.endsWith(".youtube.com")) LinkType.VIDEO else LinkType.INVALID
        }
    }
}
