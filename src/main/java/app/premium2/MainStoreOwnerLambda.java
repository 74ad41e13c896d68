/*
 * Store producer for the MainViewModel lazy in VipFragment2: each invoke passes the fragment and a
 * label naming the activity's ViewModelStore to ViewModelUtils.viewModelStore.
 */
package app.premium2;

import androidx.fragment.app.Fragment;

import app.boost.ViewModelUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainStoreOwnerLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public MainStoreOwnerLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ViewModelUtils.viewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
