/*
 * Supplies, on demand, the view model provider factory for the details view model lazy in
 * VipFragment. It hands the held fragment and a label string to ViewModelUtils.defaultFactory and
 * returns its result.
 */
package app.premium2;

import androidx.fragment.app.Fragment;

import app.boost.ViewModelUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryForDetails
extends Lambda
implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        Object result = ViewModelUtils.defaultFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
        return result;
    }

    public ActivityViewModelFactoryForDetails(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
