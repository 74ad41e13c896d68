package app.pricing2

class SavePurchasedCoroutine(
    private val source: ProductsFlowSource,
    private val productIds: List<String>,
) {
    /**
     * Returns no flow, so exceptions reach the caller directly.
     */
    suspend operator fun invoke() {
        source.localRepo.mapProducts(productIds)
    }
}
