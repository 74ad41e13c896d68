package com.ixmedor.sub.presentation.coin;

import androidx.activity.m_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.v0_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

/**
 * Uses the owner's own creation extras when it implements i_2 and provides them.
 */
public final class OwnerCreationExtrasSupplier extends Lambda implements Function0 {

    public OwnerCreationExtrasSupplier(Lazy lazy) {
        super(0);
        this.owner = lazy;

    }
    public final Lazy owner;

    @Override
    public final Object invoke() {
        v0_2 storeOwner = m_2.b(owner);
        b1.a_2 defaultViewModelCreationExtras = null;
        i_2 factoryOwner = storeOwner instanceof i_2 ? (i_2) storeOwner : null;
        if (factoryOwner != null) {
            defaultViewModelCreationExtras = factoryOwner.n();
        }
        // If the owner is not an i_2, or its extras are null, b1.a_2.a_3.b is returned instead.
        return defaultViewModelCreationExtras == null ? b1.a_2.a_3.b : defaultViewModelCreationExtras;

    }

}
