package app.comment;

import androidx.fragment.app.q_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.v0_2;

public final class OwnerFactoryProvider extends ee.j_2 implements de.a_2 {
    public final q_2 fragment;
    public final ud.d_2 lazyOwner;

    public OwnerFactoryProvider(q_2 fragment, ud.d_2 lazy) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazy;
    }

    @Override // de.a_2
    public final Object b() {
        s0_2.b_2 factory;
        v0_2 owner = androidx.activity.m_2.b(this.lazyOwner);
        androidx.lifecycle.i_2 defaultsOwner = owner instanceof androidx.lifecycle.i_2 ? (androidx.lifecycle.i_2) owner : null;
        // Prefers the owner's own default factory. If the owner is not an androidx.lifecycle.i_2,
        // or its factory is null, the fragment's m() is used. In CommentFragment the owner and the
        // fragment are the same object.
        if (defaultsOwner == null || (factory = defaultsOwner.m()) == null) {
            factory = this.fragment.m();
        }
        ee.i_2.e(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
