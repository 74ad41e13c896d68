/*
 * Holds a channel's id and snippet, filled by Gson from JSON.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class ChannelYtResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("snippet")
    var snippet: ChannelSnippetDto
)
