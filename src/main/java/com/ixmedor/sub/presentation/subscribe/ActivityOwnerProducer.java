/*
 * Supplies the fragment it was built with as a zero-argument function; SubscribeFragment wraps it
 * in OwnerStoreProducer so the fragment itself becomes the view model store owner.
 */
package com.ixmedor.sub.presentation.subscribe;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityOwnerProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
