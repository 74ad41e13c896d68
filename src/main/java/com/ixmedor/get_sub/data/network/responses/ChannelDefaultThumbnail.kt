/*
 * Innermost thumbnail object, holding just its "url" string.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Reached as thumbnails.default.url.
 */
data class ChannelDefaultThumbnail(
    @SerializedName("url")
    var url: String
)
