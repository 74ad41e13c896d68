package app.promotion;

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
 * Prefers the owner's own factory. If the owner is not an i_2, or its m() returns null, the
 * fragment's m() is used instead. If that is also null, the not-null check throws
 * NullPointerException rather than handing back a null factory.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final q_2 fragment;
    public final Lazy ownerLazy;

    public ViewModelFactoryProvider(q_2 fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        v0_2 owner = m_2.b(this.ownerLazy);
        i_2 hasDefaultViewModelProviderFactory;
        if (owner instanceof i_2) {
            hasDefaultViewModelProviderFactory = (i_2) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        s0_2.b_2 defaultViewModelProviderFactory;
        if (hasDefaultViewModelProviderFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.m()) == null) {
            defaultViewModelProviderFactory = fragment.m();
        }
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
