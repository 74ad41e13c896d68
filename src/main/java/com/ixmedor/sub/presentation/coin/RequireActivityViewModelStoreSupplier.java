/*
 * Returns the ViewModelStore that ComponentRegistrarImpl.viewModelStore gives for the fragment and
 * message text; CoinFragment passes it as the store of its PurchaseViewModel.
 */
package com.ixmedor.sub.presentation.coin;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import app.boost.ComponentRegistrarImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RequireActivityViewModelStoreSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public RequireActivityViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ComponentRegistrarImpl.viewModelStore(this.fragment, "requireActivity().viewModelStore");

        return viewModelStore;

    }

}
