/*
 * Holds one instant offer decoded from JSON by Gson, whose SerializedName keys map snake_case
 * fields onto properties.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Dates stay raw strings here, and price is a Double.
 */
data class InstantOffer(
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("product_id")
    var productId: String,
    @SerializedName("quantity")
    var quantity: Int,
    @SerializedName("price")
    var price: Double,
    @SerializedName("created_date")
    var created_date: String,
    @SerializedName("modified_date")
    var modified_date: String
)
