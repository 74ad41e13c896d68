/*
 * Yields creation extras for a view model from the store owner held in a Lazy, falling back to
 * CreationExtras.Empty when the owner offers none.
 */
package com.ixmedor.sub.presentation.subscribe;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerCreationExtrasProducer extends Lambda implements Function0 {
    public final Lazy lazy;

    public OwnerCreationExtrasProducer(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        // Reading the lazy resolves the owner on first use and reuses it afterwards; in
        // SubscribeFragment that owner is the fragment itself.
        ViewModelStoreOwner ownerOf = (ViewModelStoreOwner) this.lazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (ownerOf instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            Object defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory or returns
        // null extras, so the caller never receives null.
        return CreationExtras.Empty.INSTANCE;
    }
}
