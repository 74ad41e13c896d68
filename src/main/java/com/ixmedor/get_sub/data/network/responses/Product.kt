/*
 * Describes one purchasable product as read from JSON by Gson, with each snake_case key mapped to
 * its property.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * id, quantity and currency fall back to 0 when Kotlin code builds a Product without passing them.
 */
data class Product(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("product_id")
    var productId: String,
    @SerializedName("price")
    var price: Double,
    @SerializedName("is_offer")
    var is_offer: Boolean,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("currency")
    var currency: Int = 0
)
