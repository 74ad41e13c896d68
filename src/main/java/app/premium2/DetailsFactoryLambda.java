/*
 * Factory producer for the DetailsViewModel lazy in VipFragment2: each invoke passes the fragment
 * and a label naming the activity's default factory to ViewModelUtils.defaultFactory.
 */
package app.premium2;

import androidx.fragment.app.Fragment;

import app.boost.ViewModelUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailsFactoryLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public DetailsFactoryLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ViewModelUtils.defaultFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
