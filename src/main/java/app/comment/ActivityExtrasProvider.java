package app.comment;

import androidx.fragment.app.q_2;

/**
 * Supplies mainViewModel's creation extras from the fragment's n0().n().
 */
public final class ActivityExtrasProvider extends ee.j_2 implements de.a_2 {
    public final q_2 fragment;

    public ActivityExtrasProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // de.a_2
    public final Object b() {
        return this.fragment.n0().n();
    }
}
