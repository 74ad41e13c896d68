/*
 * Returns the fragment it was built with on every invoke; CoinFragment wraps it so its coin view
 * model's owner resolves to itself.
 */
package com.ixmedor.sub.presentation.coin;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment;
    }

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
