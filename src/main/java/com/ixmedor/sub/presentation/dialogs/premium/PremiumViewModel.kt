/*
 * Loads the VIP plans once, at construction, and exposes them as mutable state flows together with
 * the discount percentage and a purchase flag.
 */
package com.ixmedor.sub.presentation.dialogs.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.Resource
import app.prefs.SharedPrefs
import app.pricing2.PremiumProductCoroutine
import app.pricing2.PriceFormatterFactory
import com.ixmedor.sub.domain.entities.PremiumProductData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * State of the VIP plans dialog: the plans with their prices, the campaign discount VIP brings
 * (-1 when the config has none) and whether a plan was bought.
 */
class PremiumViewModel(
    private val factory: PriceFormatterFactory,
    private val sharedPref: SharedPrefs
) : ViewModel() {
    val premiumPackages = MutableStateFlow<List<PremiumProductData>?>(null)
    /**
     * A stored string such as "12.5" becomes 12.0 and then 12, because toInt truncates. A missing
     * or non-numeric value gives -1.
     */
    val discountAmount = MutableStateFlow(sharedPref.getString("VIP_DISCOUNT_PERCENTAGE")?.toDoubleOrNull()?.toInt() ?: -1)
    val isPurchaseSuccess = MutableStateFlow(false)

    init {
        // Only Success results are kept, so premiumPackages stays null through loading and errors
        // until a plan list arrives.
        PremiumProductCoroutine(factory)().onEach { resource ->
            if (resource is Resource.Success) premiumPackages.value = resource.data
        }.launchIn(viewModelScope)
    }
}
