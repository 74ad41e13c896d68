package app.banner2;

import androidx.fragment.app.q_2;

import app.boost.ComponentRegistrarImpl;

import ee.j_2;

/**
 * Supplies the view model store to BannerFragment's MainViewModel lookup.
 */
public final class MainViewModelStoreProvider extends j_2 implements de.a_2 {

    public final q_2 fragment;

    @Override
    public final Object b() {
        // The string is the message used when the fragment's Activity is missing.
        return ComponentRegistrarImpl
                .viewModelStore(this.fragment, "requireActivity().viewModelStore");
    }

    public MainViewModelStoreProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

}
