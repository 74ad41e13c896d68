/*
 * Zero-argument Kotlin function that returns the activity's ViewModelStore. DetailsActivity gives
 * it to ViewModelLazy as the store producer, so its view model is kept in and looked up from that
 * activity's store.
 */
package com.ixmedor.sub.presentation.details;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
}
