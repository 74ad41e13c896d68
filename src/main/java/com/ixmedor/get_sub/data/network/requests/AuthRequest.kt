/*
 * Gson request body for authentication: the auth code is required, while the referer and push
 * token may be null.
 */
package com.ixmedor.get_sub.data.network.requests

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("auth_code")
    val authCode: String,
    @SerializedName("referer")
    val referer: String?,
    @SerializedName("firebase_push_token")
    val firebasePushToken: String?
)
