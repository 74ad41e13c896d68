package app.purchase.flow

import app.coroutines.CoroutineUtils
import com.ixmedor.sub.presentation.purchase.PurchaseActivity

suspend  fun PurchaseActivity.collectCoins() {
    CoroutineUtils.collectFlow(viewModel.coins) {
        it?.let {
            binding.textTitle.setText(it)

            // Written with apply, so saving happens asynchronously without blocking this
            // collector.
            sharedPref.preferences.edit().putInt("_user_coin_", it.toInt()).apply()

        }

    }
}
