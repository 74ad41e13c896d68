/*
 * Turns bonus results from the activity's view model into a chain of dialogs shown one after
 * another. Only a Success with non-null data does anything; Loading and Error are ignored. Before
 * building the chain, the collector fills the activity's shared bonusDialogEvent, which the click
 * listeners then receive.
 */
package app.main.coroutines

import app.banner.Resource
import app.dialog.ChainDismissListener
import app.dialog.DailyBonusDialog
import app.dialog.DialogChain
import app.dialog.InviteDialogFragment
import app.dialog.ReferBonusDialog
import app.dialogs.DailyRewardClick
import app.dialogs.ReferralClick
import com.ixmedor.sub.domain.entities.TransactionData
import com.ixmedor.sub.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

class BonusFlowCollector(
    private val activity: MainActivity
) {

    suspend fun collect() {
        // collectLatest cancels a handler still running for an older value when a new one arrives,
        // and each value gets its own collector instance.
        activity.viewModel.bonusResults.collectLatest { BonusDialogCollector(activity).emit(it) }
    }

    private class BonusDialogCollector(
        private val activity: MainActivity
    ) {

        suspend fun emit(value: Resource<MutableList<TransactionData>?>) {
            when (value) {
                is Resource.Success -> {
                    value.data?.let { transactions ->
                        val event = activity.bonusDialogEvent
                        event.mFragmentManager = activity.supportFragmentManager
                        event.mTransactions = transactions
                        // These fields are set on the shared event before any dialog exists,
                        // because every click listener below is given this same event.
                        event.callback = BonusChainCallback(activity)
                        val chain = DialogChain(event.mFragmentManager)
                        // A missing key reads as false, so the daily dialog is added until that
                        // flag has been stored as true.
                        if (!event.preferences.sharedPreferences.getBoolean("_daily_bonus_", false)) {
                            event.hasDialogs = true
                            val dailyBonusDialog = DailyBonusDialog()
                            dailyBonusDialog.clickListener = DailyRewardClick(event, dailyBonusDialog)
                            chain.dialogs.add(dailyBonusDialog)
                        }
                        if (event.mTransactions.isNotEmpty()) {
                            event.hasDialogs = true
                            // One referral dialog is added per transaction, in list order. For
                            // example, with the daily flag unset and two transactions, the chain
                            // is daily, refer, refer, invite.
                            for (transaction in event.mTransactions) {
                                val referBonusDialog = ReferBonusDialog()
                                referBonusDialog.transaction = transaction
                                referBonusDialog.clickListener = ReferralClick(event, transaction, referBonusDialog)
                                chain.dialogs.add(referBonusDialog)
                            }
                        }
                        if (event.hasDialogs) {
                            // The invite dialog always goes last. In the four-dialog example,
                            // indices 0 to 2 get dismiss listeners and index 3 ends the chain.
                            chain.dialogs.add(InviteDialogFragment())
                            // Every dialog but the last one opens the next one when it is dismissed
                            chain.dialogs.forEachIndexed { index, dialog ->
                                if (index + 1 < chain.dialogs.size) {
                                    dialog.chainListener = ChainDismissListener(chain, index)
                                }
                            }
                            if (chain.dialogs.isNotEmpty()) {
                                try {
                                    // Only the first dialog is shown here; the others open through
                                    // the dismiss listeners.
                                    chain.dialogs[0].show(chain.fragmentManager, "chained dialog")
                                } catch (e: IllegalStateException) {
                                    // If the fragment manager rejects the show with
                                    // IllegalStateException, the chain is emptied and nothing
                                    // appears for this value.
                                    chain.dialogs.clear()
                                }
                            }
                        }
                    }
                }
                is Resource.Loading -> {}
                is Resource.Error -> {}
            }
        }
    }

}
