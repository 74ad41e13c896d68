package app.comment;

import androidx.fragment.app.q_2;

import app.boost.ViewModelUtils;

/**
 * Supplies the factory for mainViewModel, paired with the activity-level store from
 * ActivityStoreProvider.
 */
public final class ActivityFactoryProvider extends ee.j_2 implements de.a_2 {
    public final q_2 fragment;

    public ActivityFactoryProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // de.a_2
    public final Object b() {
        return ViewModelUtils.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
