package app.banner2;

import androidx.fragment.app.q_2;

import app.boost.ViewModelUtils;

import ee.j_2;

/**
 * Supplies the default factory for BannerFragment's DetailsViewModel lookup.
 */
public final class DetailsViewModelDefaultFactoryProvider extends j_2 implements de.a_2 {

    public final q_2 fragment;

    @Override
    public final Object b() {
        // The string is the message used when the fragment's Activity is missing.
        return ViewModelUtils
                .defaultFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public DetailsViewModelDefaultFactoryProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

}
