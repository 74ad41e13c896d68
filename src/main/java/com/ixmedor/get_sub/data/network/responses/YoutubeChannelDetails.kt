/*
 * Gson model for a channel resource: its id plus a ChannelSnippet.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class YoutubeChannelDetails(
    @SerializedName("id")
    var id: String,
    @SerializedName("snippet")
    var snippet: ChannelSnippet
)
