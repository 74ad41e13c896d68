/*
 * Supplies the host activity's default view-model creation extras for purchaseViewModel;
 * requireActivity throws when the fragment is detached.
 */
package app.bribetix;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentCreationExtrasProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentCreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
