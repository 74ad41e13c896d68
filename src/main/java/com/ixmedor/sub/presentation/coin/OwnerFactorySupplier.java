package com.ixmedor.sub.presentation.coin;

import androidx.activity.m_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.v0_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

/**
 * Prefers the owner's default factory, falling back to the fragment's when the owner has none.
 */
public final class OwnerFactorySupplier extends Lambda implements Function0 {
    public final q_2 fragment;
    public final Lazy owner;

    public OwnerFactorySupplier(q_2 fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        s0_2.b_2 defaultViewModelProviderFactory;

        v0_2 storeOwner = m_2.b(owner);
        i_2 factoryOwner = storeOwner instanceof i_2 ? (i_2) storeOwner : null;
        // Short-circuit order matters: m() is called only on a non-null i_2 owner, and a null
        // result from it also triggers the fallback.
        if (factoryOwner == null || (defaultViewModelProviderFactory = factoryOwner.m()) == null) {
            defaultViewModelProviderFactory = this.fragment.m();
        }
        // Throws if even the fallback factory is null.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;

    }
}
