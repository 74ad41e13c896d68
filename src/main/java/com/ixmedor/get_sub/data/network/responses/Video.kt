/*
 * A video record parsed by Gson, carrying its numeric id, string uid, title and the thumbnail_url
 * key.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("id")
    var id: Int,
    @SerializedName("uid")
    var uid: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String
)
