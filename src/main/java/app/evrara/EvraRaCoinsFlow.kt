/*
 * Collects the dialog view model's coins flow. On success it shows the coins sorted by quantity.
 * On failure it hides the progress bar and list and shows an error text. Loading events change
 * nothing.
 */
package app.evrara

import android.view.View
import app.banner.Resource

class EvraRaCoinsFlow(private val dialog: EvraRaDialog) {
    suspend fun collect() {
        dialog.viewModel.coinsFlow.collect { result ->
            when (result) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    val data = result.data
                    if (data != null) {
                        // Sorts ascending by quantity, so quantities 5, 1, 3 become 1, 3, 5;
                        // sortedWith returns a new list and leaves data untouched.
                        val sortedData = data.sortedWith(kotlin.Comparator { coinData1, coinData2 ->
                            compareValues(coinData1.quantity, coinData2.quantity)
                        })
                        try {
                            dialog.adapter.coins = sortedData
                            dialog.adapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            dialog.firebaseCrashlytics.recordException(e)
                            e.printStackTrace()
                        }
                    }
                }
                is Resource.Error -> {
                    try {
                        // Each !! throws if binding is null, and the catch below records that
                        // instead of crashing; once one line throws, the lines after it are
                        // skipped.
                        dialog.binding?.progressBar!!.visibility = View.INVISIBLE
                        dialog.binding?.flexBox!!.visibility = View.INVISIBLE
                        dialog.binding?.textError!!.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        dialog.firebaseCrashlytics.recordException(e)
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
