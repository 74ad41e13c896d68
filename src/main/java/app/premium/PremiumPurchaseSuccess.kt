/*
 * The product passed in is not read; refreshing the purchase-driven user state is delegated
 * entirely to MainViewModel.observePurchases.
 */
package app.premium

import com.ixmedor.sub.domain.entities.PremiumProductData
import com.ixmedor.sub.presentation.main.MainViewModel

/**
 * After a VIP plan is bought the main screen fetches the user again, whose VIP state changed.
 */
internal fun MainViewModel.handlePremiumPurchaseSuccess(product: PremiumProductData?) {
    MainViewModel.observePurchases(this)
}
