/*
 * Gson request body describing a view action for a campaign, with a nullable token and two boolean
 * flags.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class ViewActionRequest(
    @SerializedName("type")
    var type: String,
    @SerializedName("token")
    var token: String?,
    @SerializedName("campaign")
    var campaignId: Int,
    @SerializedName("auto_play_state")
    var autoPlayState: Boolean,
    @SerializedName("action_multiplier")
    var actionMultiplier: Boolean,
)
