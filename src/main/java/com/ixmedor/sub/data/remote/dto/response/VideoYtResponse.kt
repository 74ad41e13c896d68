/*
 * Pairs a string video id with its snippet, the root of the nested thumbnail chain.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class VideoYtResponse(
    @b_2("id") var id: String,
    @b_2("snippet") var snippet: VideoSnippetDto
)
