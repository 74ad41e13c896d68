/*
 * Hands the activity's ViewModelStore to ViewModelLazy, so SupportDetailsViewModel is kept in that
 * store and reused from it for as long as the store lives.
 */
package com.ixmedor.sub.presentation.support_details;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
