/*
 * Gson model of the app configuration payload: a required user plus an optional notice, remote
 * constants, products and several kinds of offer lists.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName
import com.ixmedor.get_sub.data.model.RemoteConfig

/**
 * Every list defaults to empty and the notice to null, while the single instant offer sits beside
 * the instant-offer list and needs an explicit value.
 */
data class AppConfigResponse(
    @SerializedName("user")
    var user: User,

    @SerializedName("notice")
    var notice: Notice? = null,

    @SerializedName("constants")
    var constants: List<RemoteConfig> = listOf(),

    @SerializedName("products")
    var products: List<Product> = listOf(),

    @SerializedName("instant_offer")
    var instantOffer: InstantOffer?,

    @SerializedName("instant_offers")
    var instantOffers: List<InstantOffer> = listOf(),

    @SerializedName("banner_offers")
    var bannerOffers: List<BannerOffer> = listOf(),

    @SerializedName("multi_pack_offers")
    var multiPackOffers: List<MultiPackOffer> = listOf()
)
