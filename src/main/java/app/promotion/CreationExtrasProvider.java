package app.promotion;

import androidx.activity.m_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.v0_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the owner's own extras when the owner is an i_2 and its n() is not null. Otherwise it
 * falls back to b1.a_2.a_3.b, so this never returns null.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        v0_2 owner = m_2.b(this.ownerLazy);
        boolean hasDefaults = owner instanceof i_2;
        b1.a_2 defaultViewModelCreationExtras = null;
        i_2 hasDefaultViewModelProviderFactory;
        if (hasDefaults) {
            hasDefaultViewModelProviderFactory = (i_2) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.n();
        }
        return defaultViewModelCreationExtras == null ? b1.a_2.a_3.b : defaultViewModelCreationExtras;
    }
}
