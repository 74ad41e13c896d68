package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Ответ бэкенда со списком продуктов и предложением
 */
data class ProductResponse(
    @b_2("products")
    var products: List<ProductDto> = emptyList(),
    @b_2("offer")
    var offer: OfferDto
)
