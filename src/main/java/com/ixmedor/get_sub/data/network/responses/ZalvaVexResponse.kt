/*
 * Holds a JSON response pairing nested user details with an action state string.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class ZalvaVexResponse(
    @SerializedName("user_details")
    var userDetails: User,
    @SerializedName("action_state")
    var actionState: String
)
