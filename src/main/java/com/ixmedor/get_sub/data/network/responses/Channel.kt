/*
 * Holds a channel nested inside a campaign's JSON, decoded by Gson.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * "thumbnail_url" maps to thumbnailUrl; the other keys keep their names.
 */
data class Channel(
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
