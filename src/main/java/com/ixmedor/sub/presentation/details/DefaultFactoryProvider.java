/*
 * Supplies the activity's default ViewModelProvider.Factory as a zero-argument Kotlin function,
 * fetched anew on each invoke. DetailsActivity passes it to ViewModelLazy as the factory producer
 * used when its view model is first created.
 */
package com.ixmedor.sub.presentation.details;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
