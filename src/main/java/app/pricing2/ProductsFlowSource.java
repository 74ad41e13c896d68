/*
 * Builds a SavePurchasedCoroutine from this instance and the given raw list and returns its asFlow
 * result, a Flow of Unit that signals progress rather than carrying data.
 */
package app.pricing2;

import app.repository.RequestMapper;
import java.util.ArrayList;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

public final class ProductsFlowSource {
    public final RequestMapper localRepo;

    public ProductsFlowSource(RequestMapper localRepo) {
        this.localRepo = localRepo;
    }

    public final Flow<Unit> observeProducts(ArrayList products) {
        SavePurchasedCoroutine save = new SavePurchasedCoroutine(this, products, null);
        return save.asFlow();
    }
}
