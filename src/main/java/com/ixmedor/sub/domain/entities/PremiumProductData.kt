/*
 * Pairs one Play Billing ProductDetails offer with its display strings and flags. Only isSelected
 * can change, and selected reads and writes that same field.
 */
package com.ixmedor.sub.domain.entities

import com.android.billingclient.api.ProductDetails as OfferResult

data class PremiumProductData(
    val title: String,
    val subTitle: String,
    val bonusCoins: String,
    val currencyCode: String,
    val currencySymbol: String,
    val discount: String,
    val discountTag: String,
    val mainPrice: String,
    val discountPrice: String,
    var isSelected: Boolean,
    val productDetails: OfferResult,
    val isMostPopular: Boolean,
    val isHotDeal: Boolean,
    val isPurchased: Boolean
) {
    /** The store product id of productDetails. */
    val productId: String get() = productDetails.productId

    /** isSelected under the name the premium dialog uses. */
    var selected: Boolean
        get() = isSelected
        /**
         * Both setters would compile to setSelected, so this one needs another JVM name.
         */
        @JvmName("setSelectedAlias") set(value) { isSelected = value }
}
