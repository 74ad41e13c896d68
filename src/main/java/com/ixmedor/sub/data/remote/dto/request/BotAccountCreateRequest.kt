/*
 * Gson request body with a required email and a password that may be null.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class BotAccountCreateRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String?
)
