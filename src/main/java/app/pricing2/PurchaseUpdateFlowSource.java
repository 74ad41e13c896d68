/*
 * Builds a PurchaseUpdateCoroutine from a Play Billing Purchase and this instance and returns what
 * its invoke yields: a Flow of Resource pairing the purchase with UserData. The instance keeps the
 * local request mapper, billing API and error mapper as public fields.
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

public final class PurchaseUpdateFlowSource {
    public final RequestMapper localRepo;
    public final BillingApi billingRepo;
    public final ErrorMapper errorHandler;

    public PurchaseUpdateFlowSource(BillingApi billingRepo, ErrorMapper errorHandler, RequestMapper localRepo) {
        this.localRepo = localRepo;
        this.billingRepo = billingRepo;
        this.errorHandler = errorHandler;
    }

    public final Flow<Resource<Pair<Purchase, UserData>>> observePurchaseUpdate(Purchase purchase) {
        PurchaseUpdateCoroutine update = new PurchaseUpdateCoroutine(purchase, this, null);
        return update.invoke();
    }
}
