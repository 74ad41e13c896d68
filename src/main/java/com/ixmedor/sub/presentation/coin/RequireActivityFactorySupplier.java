package com.ixmedor.sub.presentation.coin;

import androidx.fragment.app.q_2;
import androidx.lifecycle.s0_2;

import app.boost.ViewModelUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the PurchaseViewModel factory. The lookup is deferred to invocation because the
 * activity is unavailable during fragment construction.
 */
public final class RequireActivityFactorySupplier extends Lambda implements Function0 {
    public final q_2 fragment;

    public RequireActivityFactorySupplier(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        s0_2.b_2 defaultViewModelProviderFactory = ViewModelUtils.defaultFactory(fragment, "requireActivity().defaultViewModelProviderFactory");


        return defaultViewModelProviderFactory;

    }

}
