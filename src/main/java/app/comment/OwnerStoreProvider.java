package app.comment;

import androidx.lifecycle.u0_2;

public final class OwnerStoreProvider extends ee.j_2 implements de.a_2 {
    public final ud.d_2 lazyOwner;

    public OwnerStoreProvider(ud.d_2 lazy) {
        super(0);
        this.lazyOwner = lazy;
    }

    @Override // de.a_2
    public final Object b() {
        // Resolves the lazy owner on each call, so commentViewModel lives in that owner's store.
        u0_2 viewModelStore = androidx.activity.m_2.b(this.lazyOwner).r();
        ee.i_2.e(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
