package app.bribetix;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies bribeTixViewModel's creation extras from the lazily resolved owner.
 */
public final class OwnerExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public OwnerExtrasProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        // The owner's extras are used only when it is a HasDefaultViewModelProviderFactory and returns non-null extras.
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        // Otherwise it falls back to CreationExtras.Empty.INSTANCE, so the result is never null.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
