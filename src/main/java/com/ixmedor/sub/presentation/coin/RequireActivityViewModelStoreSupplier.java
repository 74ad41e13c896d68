package com.ixmedor.sub.presentation.coin;

import androidx.fragment.app.q_2;
import androidx.lifecycle.u0_2;

import app.boost.ComponentRegistrarImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Looks up the view model store only when invoked, because the fragment has no activity yet while
 * its constructor runs.
 */
public final class RequireActivityViewModelStoreSupplier extends Lambda implements Function0 {
    public final q_2 fragment;

    public RequireActivityViewModelStoreSupplier(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        u0_2 viewModelStore = ComponentRegistrarImpl.viewModelStore(this.fragment, "requireActivity().viewModelStore");

        return viewModelStore;

    }

}
