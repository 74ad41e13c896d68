package com.ixmedor.sub.presentation.coin;

import androidx.activity.m_2;
import androidx.lifecycle.u0_2;

import de.Function0;

import ee.Intrinsics;
import ee.Lambda;

import ud.Lazy;

/**
 * Resolves the shared owner lazily and returns its store. A null store makes the check throw.
 */
public final class OwnerViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy owner;

    public OwnerViewModelStoreSupplier(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        u0_2 viewModelStore = m_2.b(owner).r();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;

    }
}
