/*
 * Holds one support chat message, with the JSON key text stored in message and the other keys
 * unchanged.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class SupportChat (
        @SerializedName("text")
        var message: String?,
        @SerializedName("is_mine")
        var is_mine: Boolean,
        @SerializedName("created_date")
        var created_date: String?
)
