package app.promotion;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The cast requires the provided object to be a ViewModelStoreOwner; otherwise invoke throws ClassCastException.
 */
public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public OwnerProvider(FragmentProvider provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
