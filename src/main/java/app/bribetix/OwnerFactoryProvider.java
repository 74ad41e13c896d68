package app.bribetix;

import androidx.activity.m_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.v0_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies bribeTixViewModel's factory, preferring the owner's and falling back to the fragment's.
 */
public final class OwnerFactoryProvider extends Lambda implements Function0 {
    public final q_2 fragment;
    public final Lazy ownerLazy;

    public OwnerFactoryProvider(q_2 fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = lazy;
    }

    @Override
    public Object invoke() {
        i_2 factoryOwner;
        s0_2.b_2 factory;
        v0_2 owner = m_2.b(this.ownerLazy);
        if (owner instanceof i_2) {
            factoryOwner = (i_2) owner;
        } else {
            factoryOwner = null;
        }
        // The fragment's factory is used when the owner is not an i_2 or when its factory is null.
        if (factoryOwner == null || (factory = factoryOwner.m()) == null) {
            factory = this.fragment.m();
        }
        // A null factory from either source fails here instead of later, inside view model
        // creation.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
