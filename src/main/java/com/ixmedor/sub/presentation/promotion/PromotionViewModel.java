/*
 * Keeps promotion screen state in mutable state flows and stores the formatter it is given. The
 * constructor starts no work of its own, so the offers stay Loading until other code writes to
 * count.
 */
package com.ixmedor.sub.presentation.promotion;

import androidx.lifecycle.ViewModel;

import app.banner.Resource;
import app.pricing2.PriceLabelFormatter;

import com.ixmedor.sub.domain.entities.BannerData;

import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds a loading flag that starts false and the banner offers, which start as Loading. Observers
 * read the offers through countState.
 */
public final class PromotionViewModel extends ViewModel {
    public final PriceLabelFormatter repository;
    public final MutableStateFlow<Boolean> isLoading;
    public final MutableStateFlow<Resource<List<BannerData>>> count;
    /**
     * Read-only view of count. Writes go through count itself, and observers of this view see each
     * new value.
     */
    public final StateFlow<Resource<List<BannerData>>> countState;

    public PromotionViewModel(PriceLabelFormatter promotionRepository) {
        this.repository = promotionRepository;
        MutableStateFlow<Boolean> b = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isLoading = b;
        FlowKt.asStateFlow(b);
        // Loading with 0 is the same initial value LinkViewModel gives its Resource flows.
        this.count = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.countState = FlowKt.asStateFlow(this.count);
    }

}
