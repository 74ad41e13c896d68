package app.comment;

import androidx.lifecycle.v0_2;

public final class OwnerExtrasProvider extends ee.j_2 implements de.a_2 {
    public final ud.d_2 lazyOwner;

    public OwnerExtrasProvider(ud.d_2 lazy) {
        super(0);
        this.lazyOwner = lazy;
    }

    @Override // de.a_2
    public final Object b() {
        b1.a_2 extras;
        v0_2 owner = androidx.activity.m_2.b(this.lazyOwner);
        androidx.lifecycle.i_2 defaultsOwner = owner instanceof androidx.lifecycle.i_2 ? (androidx.lifecycle.i_2) owner : null;
        // An owner that is not an androidx.lifecycle.i_2, or that returns null extras, gets the
        // fixed fallback b1.a_2.a_3.b instead of null.
        return (defaultsOwner == null || (extras = defaultsOwner.n()) == null) ? b1.a_2.a_3.b : extras;
    }
}
