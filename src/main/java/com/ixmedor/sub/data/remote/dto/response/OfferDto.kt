/*
 * Keeps an offer's percentage and expiration date as raw strings, without parsing them.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class OfferDto(
    @SerializedName("percentage") var percentage: String,
    @SerializedName("expiration_date") var expirationDate: String
)
