/*
 * Wraps the medium thumbnail object read from the thumbnails JSON key.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class VideoThumbnails(
    @SerializedName("medium")
    var medium: VideoMediumThumbnail
)
