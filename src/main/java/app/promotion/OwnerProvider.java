package app.promotion;

import androidx.lifecycle.v0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The cast requires the provided object to be a v0_2; otherwise invoke throws ClassCastException.
 */
public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public OwnerProvider(FragmentProvider provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return (v0_2) this.provider.invoke();
    }
}
