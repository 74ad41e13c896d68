/*
 * Feeds the extras step of a ViewModel lazy. Each invoke resolves the owner from the shared Lazy;
 * PromotionFragment hands that same Lazy to the store and factory providers, so all three read one
 * owner. Because the Lazy is read only inside invoke, building this object never touches the
 * owner.
 */
package app.promotion;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the owner's own extras when the owner is a HasDefaultViewModelProviderFactory and its extras are not null. Otherwise it
 * falls back to CreationExtras.Empty.INSTANCE, so this never returns null.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Lazy ownerLazy) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // A value that is not a ViewModelStoreOwner makes this cast throw ClassCastException
        // before any extras are read.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
        CreationExtras defaultViewModelCreationExtras = null;
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        if (hasDefaults) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
