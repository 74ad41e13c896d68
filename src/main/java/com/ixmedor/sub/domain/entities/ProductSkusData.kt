/*
 * Groups store ids into three lists: products, consumable products and subscriptions.
 */
package com.ixmedor.sub.domain.entities

data class ProductSkusData(
    val productsSkus: List<String>,
    val productConsumableSkus: List<String>,
    val subscriptionSkus: List<String>
)
