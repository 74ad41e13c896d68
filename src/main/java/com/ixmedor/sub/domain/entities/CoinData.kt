/*
 * Holds one coin pack: its sku, coin quantity, display strings and the billing library's product
 * details.
 */
package com.ixmedor.sub.domain.entities

import com.android.billingclient.api.ProductDetails as ProductDetailsData

data class CoinData (
    var sku: String,
    var quantity: Int,
    var price:String,
    var discount:String,
    var reward: String,
    var feature: String,
    var productDetails: ProductDetailsData
)
