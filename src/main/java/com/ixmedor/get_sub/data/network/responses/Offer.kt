/*
 * Holds a discount offer read by Gson, keeping both percentage and expiration date as raw strings.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class Offer(
    @SerializedName("percentage")
    var percentage: String,
    @SerializedName("expiration_date")
    var expirationDate: String
)
