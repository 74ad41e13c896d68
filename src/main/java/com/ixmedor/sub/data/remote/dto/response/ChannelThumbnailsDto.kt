/*
 * Wraps the default key of a thumbnails object, which Gson decodes into
 * ChannelDefaultThumbnailDto.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class ChannelThumbnailsDto(

    @SerializedName("default")
    var default: ChannelDefaultThumbnailDto

)
