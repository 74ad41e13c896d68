/*
 * Returns the activity's default ViewModelProvider factory on each invocation. The ViewModelLazy
 * in SupportDetailsActivity uses it to construct SupportDetailsViewModel when the view model is
 * first requested.
 */
package com.ixmedor.sub.presentation.support_details;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
