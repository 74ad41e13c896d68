/*
 * Supplies the ViewModelStore for purchaseViewModel through ComponentRegistrarImpl.viewModelStore,
 * called with this fragment each time the view-model Lazy asks for a store.
 */
package app.bribetix;

import androidx.fragment.app.Fragment;

import app.boost.ComponentRegistrarImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ComponentRegistrarImpl.viewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
