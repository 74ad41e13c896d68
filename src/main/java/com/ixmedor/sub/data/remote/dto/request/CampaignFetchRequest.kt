/*
 * Gson request body sending the autoplay state under the JSON key auto_play_state.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class CampaignFetchRequest(
    @SerializedName("auto_play_state") val autoplayState: Boolean
)
