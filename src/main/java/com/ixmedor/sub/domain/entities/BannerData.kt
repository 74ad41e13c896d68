/*
 * Pairs a backend product record with its billing product details plus price, quantity and
 * discount values.
 */
package com.ixmedor.sub.domain.entities

import com.ixmedor.sub.data.remote.dto.response.ProductDto
import com.android.billingclient.api.ProductDetails as k_2

/**
 * Here productDetails is non-null, unlike in BoostData, so every instance needs billing details.
 */
data class BannerData(
    var discount: String,
    var discountTag: String,
    var mainQuantity: Int,
    var offeredQuantity: Int,
    var mainPrice: String,
    var discountPrice: String,
    var productDto: ProductDto,
    var productDetails: k_2,
    var currency: Int,
    var offerDuration: Int
)
