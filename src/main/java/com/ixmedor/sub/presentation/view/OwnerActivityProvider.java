/*
 * Returns the fragment it was built with, whatever its name says; ViewFragment passes it to
 * ViewModelStoreOwnerSupplier as the owner source.
 */
package com.ixmedor.sub.presentation.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerActivityProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment;
    }

    public OwnerActivityProvider(Fragment f) {
        super(0);
        fragment = f;
    }
}
