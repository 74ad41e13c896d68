/*
 * Turns one Play Billing Purchase into a Flow of Resource holding that purchase paired with
 * UserData. It builds a PurchaseValidateCoroutine from the purchase and this instance and returns
 * what its invoke yields. The instance keeps the local request mapper, billing API and error
 * mapper as public fields.
 */
package app.pricing2;

import app.repository.BillingApi;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;
import com.android.billingclient.api.Purchase;
import app.banner.Resource;
import com.ixmedor.sub.domain.entities.UserData;
import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;

public final class PurchaseFlowSource {
    public final RequestMapper localRepo;
    public final BillingApi billingRepo;
    public final ErrorMapper errorHandler;

    public PurchaseFlowSource(BillingApi billingRepo, ErrorMapper errorHandler, RequestMapper localRepo) {
        this.localRepo = localRepo;

        this.billingRepo = billingRepo;
        this.errorHandler = errorHandler;
    }

    public final Flow<Resource<Pair<Purchase, UserData>>> observePurchase(Purchase purchase) {
        PurchaseValidateCoroutine validate = new PurchaseValidateCoroutine(purchase, this, null);
        return validate.invoke();
    }
}
