// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx: queryProductDetails,
// acknowledgePurchase, consumePurchase and their result classes), answering at once.
package com.android.billingclient.api

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

/**
 * Always OK, with an entry per asked id; Play omits unknown products.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), productDetails(params))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consume(params), params.purchaseToken)
