/*
 * Zero-argument Kotlin function that returns the activity's default view model CreationExtras on
 * each invoke. DetailsActivity hands it to ViewModelLazy as the extras producer used when creating
 * its view model.
 */
package com.ixmedor.sub.presentation.details;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SavedStateRegistryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public SavedStateRegistryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
