/*
 * Holds ready-made OkHttp multipart parts rather than JSON; only id and type are required, and
 * comment defaults to null.
 */
package com.ixmedor.sub.data.remote.dto.request

import okhttp3.MultipartBody
import okhttp3.RequestBody

data class ZalvaVexRequest(
    val id: RequestBody,
    val type: RequestBody,
    val token: RequestBody?,
    val wasRejected: RequestBody?,
    val screenshot: MultipartBody.Part?,
    val actionEmail: RequestBody?,
    val comment: RequestBody? = null,
    val autoPlayState: RequestBody?
)
