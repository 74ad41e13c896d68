/*
 * Returns the hosting activity's ViewModelStore on each call, so MainViewModel is kept in the
 * activity's store rather than the fragment's; requireActivity throws IllegalStateException when
 * detached.
 */
package com.ixmedor.sub.presentation.subscribe;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainViewModelStoreProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public MainViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }
}
