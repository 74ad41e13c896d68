/*
 * Pairs the user read from the user_details key with the action_state string. Both are declared
 * non-null.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class ActionResponse(
    @field:b_2("user_details")
    var userResponse: UserResponse,
    @field:b_2("action_state")
    var actionState: String
)
