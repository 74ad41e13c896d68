package com.ixmedor.sub.presentation.promotion;

import app.util.AppHelpers;

import androidx.activity.StateFlowFactory;
import androidx.lifecycle.ViewModel;

import app.pricing2.PriceLabelFormatter;

import flow.Flow2;
import flow.MutableFlow;

/**
 * Holds a loading flag that starts false and a count that starts at 0. Observers read the count
 * through countState.
 */
public final class PromotionViewModel extends ViewModel {
    public final PriceLabelFormatter repository;
    public final MutableFlow isLoading;
    public final MutableFlow count;
    public final Flow2 countState;

    public PromotionViewModel(PriceLabelFormatter promotionRepository) {
        this.repository = promotionRepository;
        MutableFlow b = AppHelpers.toWrappedValue(Boolean.FALSE);
        this.isLoading = b;
        new Flow2<>(b);
        this.count = StateFlowFactory.create(0);
        this.countState = new Flow2<>(this.count);
    }

}
