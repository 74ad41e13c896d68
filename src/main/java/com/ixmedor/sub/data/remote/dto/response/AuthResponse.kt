/*
 * Receives an authentication response through Gson: access, refresh and plain tokens, token type
 * and expiry as strings, plus a user credential and a connect_user integer.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * The token fields are val, while userCredential and connectUser are var and can be reassigned
 * after parsing.
 */
data class AuthResponse(
    @field:b_2("access_token")
    val accessToken: String,
    @field:b_2("refresh_token")
    val refreshToken: String,
    @field:b_2("expires_at")
    val expiresAt: String,
    @field:b_2("token")
    val token: String,
    @field:b_2("token_type")
    val tokenType: String,
    @field:b_2("user_cred")
    var userCredential: String,
    @field:b_2("connect_user")
    var connectUser: Int
)
