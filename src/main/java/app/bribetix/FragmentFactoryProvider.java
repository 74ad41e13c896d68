/*
 * Supplies the factory for purchaseViewModel by passing the fragment to
 * ViewModelUtils.defaultFactory; it runs only when the Lazy built in BribeTixFragment's
 * constructor is first read.
 */
package app.bribetix;

import androidx.fragment.app.Fragment;

import app.boost.ViewModelUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ViewModelUtils.defaultFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
