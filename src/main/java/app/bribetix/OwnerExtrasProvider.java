package app.bribetix;

import androidx.activity.m_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.v0_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies bribeTixViewModel's creation extras from the lazily resolved owner.
 */
public final class OwnerExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public OwnerExtrasProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public Object invoke() {
        v0_2 owner = m_2.b(this.ownerLazy);
        b1.a_2 extras = null;
        i_2 factoryOwner;
        if (owner instanceof i_2) {
            factoryOwner = (i_2) owner;
        } else {
            factoryOwner = null;
        }
        // The owner's extras are used only when it is an i_2 and returns non-null extras.
        if (factoryOwner != null) {
            extras = factoryOwner.n();
        }
        // Otherwise it falls back to b1.a_2.a_3.b, so the result is never null.
        return extras == null ? b1.a_2.a_3.b : extras;
    }
}
