/*
 * Pairs an offer's text fields (discount, per-kind rewards, tag) with both the remote ProductDto
 * and the billing library's ProductDetails.
 */
package com.ixmedor.sub.domain.entities

import com.ixmedor.sub.data.remote.dto.response.ProductDto
import com.android.billingclient.api.ProductDetails as ProductDetailsData

data class CoinOfferData (
    var discount: String,
    var rewardViews: String,
    var rewardLikes: String,
    var rewardComments: String,
    var rewardSubs: String,
    var discountTag: String,
    var productDto: ProductDto,
    var productDetails: ProductDetailsData
)
