/*
 * Lazily supplies the creation extras for CommentFragment's activity-scoped MainViewModel. It
 * calls requireActivity, which throws IllegalStateException if the fragment is not attached when
 * the extras are first needed.
 */
package app.comment;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies mainViewModel's creation extras from the activity's default creation extras.
 */
public final class ActivityExtrasProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
