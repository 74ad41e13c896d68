/*
 * Lazily supplies ViewModel creation extras from an owner held in a shared Lazy. The owner is read
 * from the Lazy only when invoke runs, so it is looked up at ViewModel creation and not when this
 * provider is constructed.
 */
package app.comment;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public OwnerExtrasProvider(Lazy lazy) {
        super(0);
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        CreationExtras extras;
        // Throws ClassCastException if the Lazy yields something other than a ViewModelStoreOwner.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazyOwner.getValue());
        HasDefaultViewModelProviderFactory defaultsOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // An owner that is not an HasDefaultViewModelProviderFactory, or that returns null extras, gets the
        // fixed fallback CreationExtras.Empty.INSTANCE instead of null.
        return (defaultsOwner == null || (extras = defaultsOwner.getDefaultViewModelCreationExtras()) == null) ? CreationExtras.Empty.INSTANCE : extras;
    }
}
