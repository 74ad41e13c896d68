/*
 * Gson request body sending a single never_create flag as a JSON boolean.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class BotNeverCreateAccRequest(
    @SerializedName("never_create") val neverCreate: Boolean
)
