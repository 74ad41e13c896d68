package com.ixmedor.sub.presentation.coin;

import androidx.lifecycle.v0_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * The cast throws ClassCastException if the supplied object does not implement v0_2.
 */
public final class ViewModelStoreOwnerSupplier extends Lambda implements Function0 {

    public ViewModelStoreOwnerSupplier(FragmentSupplier function0) {
        super(0);
        fragmentSupplier = function0;

    }

    public final Function0 fragmentSupplier;

    @Override
    public final Object invoke() {
        return (v0_2) this.fragmentSupplier.invoke();
    }

}
