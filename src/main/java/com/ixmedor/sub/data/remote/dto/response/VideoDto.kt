/*
 * Gson binds a video's numeric id, string uid, title and thumbnail_url JSON keys.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class VideoDto(
    @b_2("id") var id: Int,
    @b_2("uid") var uid: String,
    @b_2("title") var title: String,
    @b_2("thumbnail_url") var thumbnailUrl: String
)
