package app.comment;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Casts the provided fragment to ViewModelStoreOwner. A ClassCastException here means it is not one.
 */
public final class OwnerCastProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;

    public OwnerCastProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
