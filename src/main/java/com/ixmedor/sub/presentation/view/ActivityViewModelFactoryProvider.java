/*
 * Returns the hosting activity's default view-model factory on each call, so a view model built
 * through it is created by the activity's factory and not the fragment's.
 */
package com.ixmedor.sub.presentation.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactoryProvider(Fragment f) {
        super(0);
        fragment = f;
    }
}
