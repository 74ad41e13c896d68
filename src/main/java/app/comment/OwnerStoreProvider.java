/*
 * Returns the ViewModelStore of the owner held in the shared Lazy. A ViewModel created through
 * this provider therefore lives in that owner's store, and in CommentFragment the owner is the
 * fragment.
 */
package app.comment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public OwnerStoreProvider(Lazy lazy) {
        super(0);
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
        // Throws at once if the owner hands back a null store, so null never reaches the ViewModel
        // lazy.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
