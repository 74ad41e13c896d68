/*
 * Holds the url found under a channel's default thumbnail in JSON.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class ChannelDefaultThumbnailDto(

    @SerializedName("url")
    var url: String

)
