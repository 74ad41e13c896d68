/*
 * Creation-extras producer for the MainViewModel lazy in VipFragment2; it returns the host
 * activity's default CreationExtras.
 */
package app.premium2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainStoreFallbackLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public MainStoreFallbackLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * requireActivity throws if the fragment is not attached, so the lazy must first be read while
     * attached.
     */
    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
