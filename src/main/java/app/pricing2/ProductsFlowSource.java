package app.pricing2;

import app.repository.RequestMapper;
import java.util.ArrayList;
import flow.p_2;

public final class ProductsFlowSource {
    public final RequestMapper localRepo;

    public ProductsFlowSource(RequestMapper localRepo) {
        this.localRepo = localRepo;
    }

    /**
     * Each call builds a new SavePurchasedCoroutine for the given list. This method passes the
     * list on without copying it.
     */
    public final p_2 observeProducts(ArrayList products) {
        SavePurchasedCoroutine save = new SavePurchasedCoroutine(this, products, null);
        return new p_2<>(save);
    }
}
