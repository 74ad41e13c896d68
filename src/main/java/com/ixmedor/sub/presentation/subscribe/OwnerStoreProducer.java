/*
 * Adapts a producer of the fragment into a producer of a ViewModelStoreOwner by casting its
 * result; the cast throws ClassCastException if the wrapped producer returns something that is not
 * an owner.
 */
package com.ixmedor.sub.presentation.subscribe;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProducer extends Lambda implements Function0 {
    public final Function0 producer;

    public OwnerStoreProducer(ActivityOwnerProducer activityOwnerProducer) {
        super(0);
        this.producer = activityOwnerProducer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
