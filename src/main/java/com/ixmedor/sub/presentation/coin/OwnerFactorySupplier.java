/*
 * Supplies the ViewModelProvider.Factory for a view model whose store owner is held in a lazy: the
 * owner's default factory when the owner offers one, else the fragment's default factory.
 */
package com.ixmedor.sub.presentation.coin;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class OwnerFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy owner;

    public OwnerFactorySupplier(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;

        // Resolves the lazy, creating the owner on first use; the cast throws if the result is not
        // a ViewModelStoreOwner.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        // Short-circuit order matters: the factory is asked only of an owner that has one, and a null
        // result from it also triggers the fallback.
        if (factoryOwner == null || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // If both lookups gave null, this throws NullPointerException carrying that text.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;

    }
}
