/*
 * Supplies the main view model lazy with the host activity's default creation extras.
 * requireActivity throws IllegalStateException if the fragment is unattached when this runs.
 */
package app.premium2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelStoreForMain
extends Lambda
implements Function0 {
    public final Fragment fragment;

    public FragmentViewModelStoreForMain(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object result = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        return result;
    }
}
