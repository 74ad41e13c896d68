/*
 * Supplies the activity's ViewModelStore to ViewModelLazy on demand, so the view model lives in
 * the store that outlasts configuration changes. Calling it before the activity is attached to its
 * application throws IllegalStateException.
 */
package com.ixmedor.sub.presentation.auth;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");

        return store;
    }
}
