/*
 * Each call returns the hosting activity's default creation extras, which SubscribeFragment passes
 * as the extras producer for MainViewModel; requireActivity throws IllegalStateException when the
 * fragment is not attached.
 */
package com.ixmedor.sub.presentation.subscribe;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainViewModelStoreOwnerFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public MainViewModelStoreOwnerFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
