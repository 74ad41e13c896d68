/*
 * Zero-argument function that SubscribeFragment uses as the factory producer for MainViewModel;
 * each call passes the fragment and a fixed message string to ViewModelUtils.activityFactory and
 * returns its result.
 */
package com.ixmedor.sub.presentation.subscribe;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.boost.ViewModelUtils;

public final class MainViewModelFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public MainViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ViewModelUtils.activityFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
