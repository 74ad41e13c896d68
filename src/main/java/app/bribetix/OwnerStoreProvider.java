/*
 * Reading the Lazy resolves the owner only on first use, so later calls reuse the same owner and
 * return its store.
 */
package app.bribetix;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies bribeTixViewModel's store from the owner held by the Lazy.
 */
public final class OwnerStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public OwnerStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public Object invoke() {
        // A null store fails the non-null check with an exception instead of being handed on to
        // the view-model machinery.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
