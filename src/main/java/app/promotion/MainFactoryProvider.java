package app.promotion;

import androidx.fragment.app.q_2;
import androidx.lifecycle.s0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The factory also comes from n0(), so store, extras and factory share one owner. A null result
 * fails the not-null check.
 */
public final class MainFactoryProvider extends Lambda implements Function0 {
    public final q_2 fragment;

    public MainFactoryProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        s0_2.b_2 defaultFactory = fragment.n0().m();
        Intrinsics.checkNotNullExpressionValue(defaultFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultFactory;
    }
}
