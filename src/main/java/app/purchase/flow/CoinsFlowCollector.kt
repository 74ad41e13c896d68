/*
 * Writes each non-null coin value from the view model to the title text and saves it to
 * preferences.
 */
package app.purchase.flow

import com.ixmedor.sub.presentation.purchase.PurchaseActivity
import kotlinx.coroutines.CoroutineScope

suspend  fun PurchaseActivity.collectCoins() {
    viewModel.coins.collect {
        it?.let {
            binding.textTitle.setText(it)

            // The value is stored as an Int under a fixed key, so it must parse with toInt or the
            // collection throws.
            sharedPref.preferences.edit().putInt("_user_coin_", it.toInt()).apply()

        }

    }
}

class CoinsFlowCollector(private val activity: PurchaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectCoins()
}
