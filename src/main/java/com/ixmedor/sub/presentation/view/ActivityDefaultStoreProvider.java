/*
 * Supplies the default view-model creation extras of the activity that hosts the given fragment,
 * read afresh on each call; requireActivity throws when the fragment is not attached.
 */
package com.ixmedor.sub.presentation.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityDefaultStoreProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    public ActivityDefaultStoreProvider(Fragment f) {
        super(0);
        fragment = f;
    }
}
