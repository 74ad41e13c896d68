/*
 * Uses the same JSON keys and nullability as ActionDetailsResponse, but names the user field
 * userResponse and keeps the snake_case created_date.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class ActionDto(
    @field:b_2("user")
    var userResponse: UserResponse,
    @field:b_2("type")
    var type: String,
    @field:b_2("state")
    var state: String,
    @field:b_2("screenshot")
    var screenshot: String?,
    @field:b_2("created_date")
    var created_date: String
)
