/*
 * Returns the factory ViewModelUtils.defaultFactory gives for the fragment and the passed message
 * text; CoinFragment uses it as the factory of its PurchaseViewModel.
 */
package com.ixmedor.sub.presentation.coin;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.boost.ViewModelUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RequireActivityFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public RequireActivityFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = ViewModelUtils.defaultFactory(fragment, "requireActivity().defaultViewModelProviderFactory");


        return defaultViewModelProviderFactory;

    }

}
