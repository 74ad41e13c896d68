/*
 * Returns the ViewModelStore of the owner held in a lazy, resolving the lazy on first use;
 * CoinFragment passes it as the store of its CoinViewModel.
 */
package com.ixmedor.sub.presentation.coin;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class OwnerViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy owner;

    public OwnerViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
        // Throws NullPointerException with that text if the owner gives a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;

    }
}
