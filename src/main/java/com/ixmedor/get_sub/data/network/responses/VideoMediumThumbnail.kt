/*
 * Holds the url string read from a medium-size thumbnail object in the response.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class VideoMediumThumbnail(
    @SerializedName("url")
    var url: String
)
