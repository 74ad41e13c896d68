package com.ixmedor.sub.presentation.coin;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * The cast throws ClassCastException if the supplied object is not a ViewModelStoreOwner.
 */
public final class ViewModelStoreOwnerSupplier extends Lambda implements Function0 {

    public ViewModelStoreOwnerSupplier(FragmentSupplier function0) {
        super(0);
        fragmentSupplier = function0;

    }

    public final Function0 fragmentSupplier;

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.fragmentSupplier.invoke();
    }

}
