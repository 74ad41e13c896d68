/*
 * Maps one JSON conversation entry onto Kotlin properties through Gson; the key "staff" fills
 * isStaff, and "user_name" and "user_email" fill camelCase properties.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class ConversationResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("staff") val isStaff: Boolean,
    @SerializedName("ticket") val ticket: Int,
    @SerializedName("user") val user: Int,
    @SerializedName("user_name") val userName: String,
    @SerializedName("user_email") val userEmail: String,
    @SerializedName("body") val body: String
)
