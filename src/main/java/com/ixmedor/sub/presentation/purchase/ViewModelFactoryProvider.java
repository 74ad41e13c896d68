/*
 * Supplies, when invoked, the held activity's default ViewModelProvider.Factory. PurchaseActivity
 * hands it to ViewModelLazy as the factory producer, so the factory is fetched only when the
 * ViewModel is first created.
 */
package com.ixmedor.sub.presentation.purchase;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity $this_viewModels;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
