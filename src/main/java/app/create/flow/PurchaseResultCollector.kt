/*
 * Applies a purchase outcome to CreateActivity: Error shows a generic message, and Success with
 * data refreshes the coin count and userData, hands the purchase to billingService, reports
 * success, then recalculates campaign data from five picker values.
 */
package app.create.flow

import com.android.billingclient.api.Purchase
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.create.CreateActivity
import app.image.showToast as toast
import app.banner.Resource
import app.banner.Resource.Error
import app.banner.Resource.Loading
import app.banner.Resource.Success

/**
 * Handle the purchase result: update coins, process the purchase,
 * show the result message and recalculate the campaign data
 * */
fun CreateActivity.PurchaseResultCollector(state: Resource<Pair<Purchase, UserData>>) {
        when (state) {
            is Loading -> {}
            is Error -> showMessage(getString(R.string.msg_unexpected_error))
            is Success -> state.data?.let { (purchase, userData) ->
                with(binding) {
                    toolbarContainer.coinsText.text = userData.coins.toString()
                }

                // Purchase Processing
                this.userData = userData
                // A throw here is only logged and skips the success message; the coin update above
                // and the recalculation below still run.
                try {
                    billingService.processPurchase(purchase)
                    // Clearing the flag sends later successes to showMessage instead of a toast.
                    if (isPendingPurchase) {
                        isPendingPurchase = false
                        toast(getString(R.string.msg_purchase_success))
                    } else {
                        showMessage(getString(R.string.msg_purchase_success))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // This runs outside the try, so Integer.parseInt throws NumberFormatException if
                // any picker label is empty or non-numeric; "25" parses to 25.
                viewModel.calcCampaignDataWithMetrics(
                    campaignTag, Integer.parseInt(
                        binding.btnViewPicker.text.toString()
                    ),
                    Integer.parseInt(binding.btnLikePicker.text.toString()),
                    Integer.parseInt(binding.btnSubsPicker.text.toString()),
                    Integer.parseInt(binding.btnCommentPicker.text.toString()),
                    Integer.parseInt(binding.btnDurationPicker.text.toString())
                )
            }
        }
}
