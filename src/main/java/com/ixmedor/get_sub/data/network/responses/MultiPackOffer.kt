/*
 * Holds one multi-pack offer decoded from JSON by Gson, with keys such as view_duration and
 * is_offer mapped onto camelCase properties.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Beyond the instant offer fields, it adds viewDuration, isOffer and a currency held as an Int.
 */
data class MultiPackOffer(
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("product_id")
    var productId: String,
    @SerializedName("quantity")
    var quantity: Int,
    @SerializedName("view_duration")
    var viewDuration: Int,
    @SerializedName("price")
    var price: Double,
    @SerializedName("is_offer")
    var isOffer: Boolean,
    @SerializedName("currency")
    var currency: Int,
    @SerializedName("created_date")
    var created_date: String,
    @SerializedName("modified_date")
    var modified_date: String
)
