/*
 * Returns the hosting activity's view-model store on each call, so a view model kept there is
 * shared with the activity and outlives the fragment.
 */
package com.ixmedor.sub.presentation.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }

    public ActivityViewModelStoreProvider(Fragment f) {
        super(0);
        fragment = f;
    }
}
