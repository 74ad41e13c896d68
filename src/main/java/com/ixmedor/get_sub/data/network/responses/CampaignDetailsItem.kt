/*
 * One campaign entry from JSON: a nested User plus type, state and date as raw strings.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class CampaignDetailsItem(
    @SerializedName("user")
    var user: User,
    @SerializedName("type")
    var type: String,
    @SerializedName("state")
    var state: String,
    @SerializedName("created_date")
    var created_date: String
)
