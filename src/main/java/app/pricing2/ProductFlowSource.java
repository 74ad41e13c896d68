package app.pricing2;

import app.repository.BillingApi;
import app.repository.ErrorMapper;
import flow.p_2;

public final class ProductFlowSource {
    public final BillingApi billingRepo;
    public final ErrorMapper errorHandler;

    public ProductFlowSource(BillingApi billingRepo, ErrorMapper errorHandler) {
        this.billingRepo = billingRepo;
        this.errorHandler = errorHandler;
    }

    /**
     * Each call builds a new ProductFetchCoroutine bound to this source and productId. No result
     * is cached on this source.
     */
    public final p_2 observeProduct(String productId) {
        ProductFetchCoroutine fetch = new ProductFetchCoroutine(this, productId, null);
        return new p_2<>(fetch);
    }
}
