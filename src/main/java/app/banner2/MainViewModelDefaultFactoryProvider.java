package app.banner2;

import androidx.fragment.app.Fragment;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.boost.ViewModelUtils;

/**
 * Supplies the default factory for BannerFragment's MainViewModel lookup.
 */
public final class MainViewModelDefaultFactoryProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return ViewModelUtils
                .defaultFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public MainViewModelDefaultFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
