package app.bribetix;

import androidx.fragment.app.q_2;

import app.boost.ComponentRegistrarImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies purchaseViewModel's store. The label passed with it is
 * "requireActivity().viewModelStore".
 */
public final class FragmentStoreProvider extends Lambda implements Function0 {
    public final q_2 fragment;

    public FragmentStoreProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ComponentRegistrarImpl.viewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
