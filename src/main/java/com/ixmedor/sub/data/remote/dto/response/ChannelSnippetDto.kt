/*
 * Reads a channel's title and description, with the image url two levels down at
 * thumbnails.default.url.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class ChannelSnippetDto(

    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("thumbnails")
    var thumbnails: ChannelThumbnailsDto

)
