package app.banner2;

import androidx.fragment.app.q_2;

import ee.j_2;

/**
 * Supplies the factory for BannerFragment's DetailsViewModel lookup.
 */
public final class DetailsViewModelFactoryProvider extends j_2 implements de.a_2 {

    public final q_2 fragment;

    public DetailsViewModelFactoryProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object b() {
        return this.fragment.n0().n();
    }

}
