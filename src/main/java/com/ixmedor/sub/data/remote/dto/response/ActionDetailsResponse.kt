/*
 * Holds one action's details as Gson parses them. Each JSON key is bound to its field through the
 * aliased SerializedName, and only screenshot may be null.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class ActionDetailsResponse (
    @field:b_2("user")
    var user: UserResponse,
    @field:b_2("type")
    var type: String,
    @field:b_2("state")
    var state: String,
    @field:b_2("screenshot")
    var screenshot: String?,
    @field:b_2("created_date")
    var createdDate: String,
)
