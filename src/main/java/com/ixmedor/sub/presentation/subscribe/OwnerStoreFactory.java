/*
 * Returns the ViewModelStore of the owner held in a Lazy; the first call resolves the owner, and
 * SubscribeFragment shares that same lazy with the extras and factory producers.
 */
package com.ixmedor.sub.presentation.subscribe;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreFactory extends Lambda implements Function0 {
    public final Lazy lazy;

    public OwnerStoreFactory(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
