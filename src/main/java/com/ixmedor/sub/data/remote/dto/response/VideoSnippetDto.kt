/*
 * Parses a snippet's camelCase keys under the same names and nests thumbnails as
 * VideoThumbnailsDto, which leads to the medium-size URL.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class VideoSnippetDto(
    @b_2("channelId") var channelId: String,
    @b_2("title") var title: String,
    @b_2("thumbnails") var thumbnails: VideoThumbnailsDto,
    @b_2("channelTitle") var channelTitle: String
)
