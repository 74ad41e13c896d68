/*
 * Wraps the JSON "thumbnails" object.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Kotlin allows "default" as a property name, so it matches the key.
 */
data class ChannelThumbnails(
    @SerializedName("default")
    var default: ChannelDefaultThumbnail
)
