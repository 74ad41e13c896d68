/*
 * Holds one support ticket as Gson reads it from JSON, with each field bound to the snake_case key
 * in its SerializedName annotation.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Ids stay as Ints and created_date stays a raw string; user is the only field that may be null.
 */
data class TicketResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("user") val user: Int? = null,
    @SerializedName("user_name") val userName: String,
    @SerializedName("user_email") val userEmail: String,
    @SerializedName("type") val type: String,
    @SerializedName("category") val category: String,
    @SerializedName("subject") val subject: String,
    @SerializedName("body") val body: String,
    @SerializedName("status") val status: String,
    @SerializedName("priority") val priority: String,
    @SerializedName("created_by") val createdBy: Int,
    @SerializedName("created_date") val createdDate: String
)
