/*
 * Gson request body that sends a package name, product id and purchase token under snake_case JSON
 * keys.
 */
package com.ixmedor.sub.data.remote.dto.request

import com.google.gson.annotations.SerializedName

data class ProductPurchaseRequest(
    @SerializedName("package_name")
    var packageName: String,
    @SerializedName("product_id")
    var productId: String,
    @SerializedName("purchase_token")
    var purchaseToken: String
)
