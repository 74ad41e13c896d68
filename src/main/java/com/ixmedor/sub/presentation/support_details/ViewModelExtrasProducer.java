/*
 * Supplies the activity's default view-model creation extras when invoked, which the ViewModelLazy
 * in SupportDetailsActivity uses when it first creates its view model.
 */
package com.ixmedor.sub.presentation.support_details;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelExtrasProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
