/*
 * Carries the auth code with an optional referer and push token as a Gson-serialized JSON request
 * body.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("auth_code") val authCode: String,
    @SerializedName("referer") val referer: String?,
    @SerializedName("firebase_push_token") val firebasePushToken: String?
)
