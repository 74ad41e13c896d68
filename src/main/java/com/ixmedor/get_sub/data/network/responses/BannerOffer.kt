/*
 * Holds one offer read by Gson from JSON, with each property filled from the key named in its
 * annotation.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Both dates stay raw strings, and nothing here parses them.
 */
data class BannerOffer(
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("duration")
    var duration: Long,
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
