/*
 * Supplies the ViewModelProvider.Factory for the dialog's view model. invoke resolves the shared
 * lazy owner and uses its default factory when the owner has default factory support. Otherwise it
 * uses the given fragment's own default factory. It shares the owner lazy with the store and
 * extras suppliers, so all three see one owner.
 */
package app.evrara;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazy;

    public ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory defaultViewModelProviderFactory =
                factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        // The fragment fallback also covers an owner whose default factory is null. With
        // EvraRaDialog the owner is the fragment itself, so the first path is taken.
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // Throws if both sources gave null, so invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(
                defaultViewModelProviderFactory,
                "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
