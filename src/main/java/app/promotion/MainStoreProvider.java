package app.promotion;

import androidx.fragment.app.q_2;
import androidx.lifecycle.u0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gives MainViewModel the store of n0() rather than this fragment's own, so the model lives in
 * that store.
 */
public final class MainStoreProvider extends Lambda implements Function0 {
    public final q_2 fragment;

    public MainStoreProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        u0_2 store = fragment.n0().r();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }
}
