package app.comment;

import androidx.fragment.app.q_2;

import app.boost.ComponentRegistrarImpl;

/**
 * Supplies the activity-level view model store used for mainViewModel in CommentFragment.
 */
public final class ActivityStoreProvider extends ee.j_2 implements de.a_2 {
    public final q_2 fragment;

    public ActivityStoreProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // de.a_2
    public final Object b() {
        return ComponentRegistrarImpl.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
