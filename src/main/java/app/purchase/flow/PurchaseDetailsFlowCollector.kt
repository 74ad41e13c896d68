package app.purchase.flow

import app.coroutines.CoroutineUtils
import com.ixmedor.sub.presentation.purchase.PurchaseActivity

suspend fun PurchaseActivity.collectDetails(
) {
    CoroutineUtils.collectFlow(this@collectDetails.viewModel.details) {
        it?.let {
            // Each non-null details emission starts a billing flow; nulls are skipped.
            this@collectDetails.launchBillingFlow(it)
        }
    }
}
