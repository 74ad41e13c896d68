/*
 * Returns, on each invoke, the default view model creation extras of the activity hosting the
 * fragment; CoinFragment gives it as the extras source of its PurchaseViewModel.
 */
package com.ixmedor.sub.presentation.coin;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreSupplier extends Lambda implements Function0 {

    public ActivityViewModelStoreSupplier(Fragment baseDialogFragment) {
        super(0);
        this.baseDialogFragment = baseDialogFragment;
    }

    public final Fragment baseDialogFragment;

    @Override
    public final Object invoke() {
        return baseDialogFragment.requireActivity().getDefaultViewModelCreationExtras();

    }

}
