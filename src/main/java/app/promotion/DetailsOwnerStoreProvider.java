package app.promotion;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the extras from requireActivity() as well, so they match the store above.
 */
public final class DetailsOwnerStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public DetailsOwnerStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
