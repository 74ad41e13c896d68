/*
 * Gson fills a video snippet whose JSON keys already match the property names, and thumbnails
 * nests VideoThumbnails, whose medium entry holds the image url.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class VideoSnippet(
    @SerializedName("channelId")
    var channelId: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("thumbnails")
    var thumbnails: VideoThumbnails,
    @SerializedName("channelTitle")
    var channelTitle: String
)
