/*
 * Groups a list of products with one offer, read together from a single purchase response.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class PurchaseInfo (
    @SerializedName("products")
    var products: List<Product> = listOf(),
    @SerializedName("offer")
    var offer: Offer
)
