/*
 * Forwards the chosen product to MainActivity's static purchase launcher; it keeps no state
 * besides the activity.
 */
package app.main.coroutines

import app.dialog.ListenerDialog
import com.android.billingclient.api.ProductDetails
import com.ixmedor.sub.presentation.main.MainActivity

/**
 * The offer chosen in the special offer dialog starts its purchase, as an offer result does.
 */
class SpecialOfferSelectCallback(private val activity: MainActivity) : ListenerDialog.SelectCallback {

    override fun onChoose(value: ProductDetails) {
        MainActivity.launchPurchaseFlow(activity, value)
    }
}
