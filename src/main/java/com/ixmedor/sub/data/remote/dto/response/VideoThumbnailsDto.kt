/*
 * Keeps only the medium entry of thumbnails; Gson ignores any other sizes.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class VideoThumbnailsDto(
    @b_2("medium") var medium: VideoMediumThumbnailDto
)
