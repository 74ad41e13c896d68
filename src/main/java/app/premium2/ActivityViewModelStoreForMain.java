/*
 * Supplies, on demand, the view model store for the main view model lazy in VipFragment. It passes
 * the held fragment and a label string to ComponentRegistrarImpl.viewModelStore and returns its
 * result.
 */
package app.premium2;

import androidx.fragment.app.Fragment;

import app.boost.ComponentRegistrarImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreForMain
extends Lambda
implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        Object result = ComponentRegistrarImpl.viewModelStore(this.fragment, "requireActivity().viewModelStore");
        return result;
    }

    public ActivityViewModelStoreForMain(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
