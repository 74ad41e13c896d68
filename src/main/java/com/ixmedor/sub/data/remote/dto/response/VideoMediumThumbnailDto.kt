/*
 * Innermost level of a snippet's thumbnails object, holding only its url.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class VideoMediumThumbnailDto(
    @b_2("url") var url: String
)
