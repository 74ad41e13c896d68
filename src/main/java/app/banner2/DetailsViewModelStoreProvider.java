/*
 * Supplies the store argument for BannerFragment's detailsViewModel lazy. When the lazy is first
 * read, it passes the fragment and a fixed description string to
 * ComponentRegistrarImpl.viewModelStore.
 */
package app.banner2;

import androidx.fragment.app.Fragment;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.boost.ComponentRegistrarImpl;

public final class DetailsViewModelStoreProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return ComponentRegistrarImpl
                .viewModelStore(this.fragment, "requireActivity().viewModelStore");
    }

    public DetailsViewModelStoreProvider(Fragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }

}
