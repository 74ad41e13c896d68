/*
 * Wraps an owner producer and casts its result to ViewModelStoreOwner, so a producer returning
 * anything else fails with ClassCastException when invoked.
 */
package com.ixmedor.sub.presentation.view;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerSupplier extends Lambda implements Function0 {

    public final Function0 producer;

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) producer.invoke();
    }

    public ViewModelStoreOwnerSupplier(OwnerActivityProvider ownerProvider) {
        super(0);
        producer = ownerProvider;
    }
}
