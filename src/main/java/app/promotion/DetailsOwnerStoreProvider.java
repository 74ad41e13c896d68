package app.promotion;

import androidx.fragment.app.q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the extras from n0() as well, so they match the store above.
 */
public final class DetailsOwnerStoreProvider extends Lambda implements Function0 {
    public final q_2 fragment;

    public DetailsOwnerStoreProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.n0().n();
    }
}
