/*
 * Returns the held activity's ViewModelStore when invoked. ViewModelLazy in PurchaseActivity uses
 * it to find or keep the PurchaseViewModel, so the same instance comes back while that store
 * lives.
 */
package com.ixmedor.sub.presentation.purchase;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }
}
