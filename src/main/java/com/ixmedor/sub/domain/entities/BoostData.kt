/*
 * Describes an item by SKU with currency, quantity, price, discount and reward values.
 */
package com.ixmedor.sub.domain.entities

import com.android.billingclient.api.ProductDetails as k_2

/**
 * Here productDetails is nullable, so an instance can exist without billing details.
 */
data class BoostData(var sku: String,
                          var currency: Int,
                          var quantity: Int,
                          var price: String,
                          var discount: String,
                          var reward: String,
                          var productDetails: k_2?)
