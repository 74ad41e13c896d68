/*
 * Lazily supplies the ViewModel factory for CommentFragment's activity-scoped MainViewModel. It
 * passes the fragment and a fixed string to ViewModelUtils.activityViewModelFactory and returns
 * whatever that call yields.
 */
package app.comment;

import androidx.fragment.app.Fragment;

import app.boost.ViewModelUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ViewModelUtils.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
