package com.ixmedor.sub.data.remote.dto.response

import g9.b_2

/**
 * Reached through VideoThumbnailsDto.medium; only the url key is mapped here.
 */
data class VideoMediumThumbnailDto(
    @b_2("url") var url: String
)
