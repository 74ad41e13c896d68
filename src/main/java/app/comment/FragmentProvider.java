package app.comment;

import androidx.fragment.app.q_2;

/**
 * Returns the fragment itself, which owns commentViewModel in CommentFragment.
 */
public final class FragmentProvider extends ee.j_2 implements de.a_2 {
    public final q_2 fragment;

    public FragmentProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // de.a_2
    public final Object b() {
        return this.fragment;
    }
}
