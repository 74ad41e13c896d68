/*
 * Chooses the ViewModelProvider.Factory for a view model: the default factory of the owner held in
 * the Lazy when the owner offers a non-null one, otherwise the fragment's own default factory. In
 * SubscribeFragment the owner is that same fragment, so both paths lead to the fragment's factory.
 */
package com.ixmedor.sub.presentation.subscribe;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazy;

    public OwnerViewModelFactoryProducer(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory;
        ViewModelStoreOwner ownerOf = (ViewModelStoreOwner) this.lazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (ownerOf instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf;
        }
        // Returns the owner's factory only when the owner implements
        // HasDefaultViewModelProviderFactory and that factory is non-null; failing either check
        // falls through to the fragment's factory.
        if (!(hasDefaultViewModelProviderFactory == null || (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null)) {
            return factory;
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
