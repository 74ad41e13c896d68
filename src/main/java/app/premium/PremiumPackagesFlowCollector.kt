/*
 * Fills the premium dialog's two product lists and its plan card from the packages flow, acting
 * only on successful, non-null results. Products whose id matches the base subscription go to the
 * first adapter, and every other product goes to the second. The loop also records the product
 * flagged as selected. After both adapters are refreshed, the loading view is swapped for the
 * scroll view. The card's click then launches billing, and the current purchased plan is bound.
 */
package app.premium

import android.view.View
import androidx.core.content.ContextCompat
import app.banner.Resource
import com.ixmedor.get_sub.R

internal suspend fun PremiumDialogFragment.collectPremiumPackages() {
    premiumViewModel.packagesFlow.collect { resource ->
        if (resource is Resource.Success) {

            resource.data?.let { data ->
                regularPackages = ArrayList()
                premiumPackages = data.toMutableList()

                // The base subscription goes to the first list, all other products to the second
                data.forEach { product ->
                    if (product.productDetails.productId == "com.ixmedor.get_sub.subscribe01") {
                        regularPackages.add(product)
                    }
                    // When several products are flagged, the last one wins; when none is flagged,
                    // the earlier selectedProduct is kept.
                    if (product.isSelected) {
                        selectedProduct = product
                    }
                }
                // Only the first matching product is removed, so any other product with the same
                // id stays in both lists.
                if (regularPackages.isNotEmpty()) {
                    premiumPackages.remove(regularPackages[0])
                }

                premiumAdapter1.products = regularPackages
                premiumAdapter1.notifyDataSetChanged()

                premiumAdapter2.products = premiumPackages
                premiumAdapter2.notifyDataSetChanged()

                binding.layoutLoading.visibility = View.INVISIBLE
                binding.scrollView.visibility = View.VISIBLE

                binding.planCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
                binding.planTitle.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))

                // selectedProduct takes priority over selectedProduct2; with neither set, a toast
                // asks the user to pick a plan.
                binding.planCard.setOnClickListener {
                    if (selectedProduct != null) {
                        premiumViewModel.launchBilling2(selectedProduct!!)
                    } else if (selectedProduct2 != null) {
                        premiumViewModel.launchBilling2(selectedProduct2!!)
                    } else {
                        loggerService.toastLog(
                            requireActivity(),
                            "Select a plan to proceed. " + getString(R.string.plan_is_not_select_message),
                            true
                        )
                    }
                }

                // A purchased base subscription takes priority; otherwise every purchased premium
                // product is bound in list order.
                if (regularPackages.isNotEmpty() && regularPackages[0].isPurchased) {
                    bindCurrentPlan(regularPackages[0])
                } else {
                    premiumPackages.forEach { if (it.isPurchased) bindCurrentPlan(it) }
                }
            }
        }
    }
}
