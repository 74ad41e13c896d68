/*
 * Carries a list of remote constants as RemoteConfig entries and an optional product read from the
 * "instant_offer" key.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName
import com.ixmedor.sub.domain.entities.RemoteConfig

data class CoreConfigResponse(
    @SerializedName("constants")
    var constants: List<RemoteConfig> = listOf(),

    @SerializedName("instant_offer")
    var productDto: ProductDto?
)
