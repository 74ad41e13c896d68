/*
 * Lazily supplies the ViewModelStore that CommentFragment's MainViewModel is kept in. It passes
 * the fragment and a fixed string to ComponentRegistrarImpl.activityViewModelStore, so that store
 * comes from outside the fragment itself.
 */
package app.comment;

import androidx.fragment.app.Fragment;

import app.boost.ComponentRegistrarImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ComponentRegistrarImpl.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
