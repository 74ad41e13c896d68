package app.bribetix;

import androidx.activity.m_2;
import androidx.lifecycle.u0_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies bribeTixViewModel's store from the owner held by the Lazy.
 */
public final class OwnerStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public OwnerStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public Object invoke() {
        // The Lazy is read only when this runs, so the owner is resolved at first use.
        u0_2 store = m_2.b(this.ownerLazy).r();
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
