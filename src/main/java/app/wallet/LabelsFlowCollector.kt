/*
 * Mirrors the amount options flow into the activity. A non-empty list puts the entry at
 * pendingCount on the amount button and is stored in sourceItems. A null or empty list shows 0 and
 * clears sourceItems.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import com.ixmedor.sub.presentation.wallet.WalletActivity

suspend fun WalletActivity.collectLabels() {
    viewModel.amountOptionsLive.collect { listItems ->
        if (!listItems.isNullOrEmpty()) {
            binding.amountButton.text = listItems[pendingCount]
            sourceItems = listItems
        }
        else {
            binding.amountButton.text = "0"
            sourceItems = null
        }
    }
}

/**
 * Launched by WalletActivity's lifecycle scope; runs collectLabels for the activity.
 */
class LabelsFlowCollector(private val activity: WalletActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectLabels()
}
