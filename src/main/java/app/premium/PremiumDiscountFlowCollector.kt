/*
 * Fills the premium dialog's discount labels from the discount flow, only on a successful result
 * with non-null data; other resource states leave the labels unchanged.
 */
package app.premium

import app.banner.Resource

internal suspend fun PremiumDialogFragment.collectPremiumDiscounts() {
    premiumViewModel.discountFlow.collect { resource ->
        if (resource is Resource.Success) {
            resource.data?.let { data ->
                binding.discountTitle1.text = data[0].first
                binding.discountValue1.text = data[0].second

                binding.discountTitle2.text = data[1].first
                binding.discountValue2.text = data[1].second

                binding.discountTitle3.text = data[2].first
                binding.discountValue3.text = data[2].second

                binding.discountPercent.text =
                    "${data[3].first}% Discount On Campaign Create"
            }
        }
    }
}
