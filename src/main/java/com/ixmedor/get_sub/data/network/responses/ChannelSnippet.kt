/*
 * Channel details with nested thumbnails, decoded by Gson.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Nesting follows the JSON shape: snippet, thumbnails, default, url.
 */
data class ChannelSnippet(
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("thumbnails")
    var thumbnails: ChannelThumbnails
)
