package app.comment;

import androidx.lifecycle.v0_2;

/**
 * Casts the provided fragment to v0_2. A ClassCastException here means it is not one.
 */
public final class OwnerCastProvider extends ee.j_2 implements de.a_2 {
    public final de.a_2 fragmentProvider;

    public OwnerCastProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override // de.a_2
    public final Object b() {
        return (v0_2) this.fragmentProvider.b();
    }
}
