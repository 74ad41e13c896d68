package app.banner2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the creation extras for BannerFragment's MainViewModel lookup.
 */
public final class MainViewModelFactoryProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public MainViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
