/*
 * Maps a channel object from JSON, carrying both a numeric id and a separate string uid, plus
 * title, description and thumbnail_url.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class ChannelDto(

    @SerializedName("id")
    var id: Int,
    @SerializedName("uid")
    var uid: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String
)
