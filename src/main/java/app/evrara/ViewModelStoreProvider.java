/*
 * Casts whatever fragmentProvider returns to ViewModelStoreOwner and throws ClassCastException if
 * it is not one. EvraRaDialog wraps this in a lazy, so a successful result is computed once and
 * then reused.
 */
package app.evrara;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;

    public ViewModelStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }
}
