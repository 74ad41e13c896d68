/*
 * Hands itself and a product id to ProductFetchCoroutine and returns the Flow of Resource-wrapped
 * ProductDto that the coroutine's invoke produces.
 */
package app.pricing2;

import app.repository.BillingApi;
import app.repository.ErrorMapper;
import app.banner.Resource;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import kotlinx.coroutines.flow.Flow;

public final class ProductFlowSource {
    public final BillingApi billingRepo;
    public final ErrorMapper errorHandler;

    public ProductFlowSource(BillingApi billingRepo, ErrorMapper errorHandler) {
        this.billingRepo = billingRepo;
        this.errorHandler = errorHandler;
    }

    public final Flow<Resource<ProductDto>> observeProduct(String productId) {
        ProductFetchCoroutine fetch = new ProductFetchCoroutine(this, productId, null);
        return fetch.invoke();
    }
}
