package app.view.flow;

import com.ixmedor.sub.presentation.view.ViewFragment;

/** Injects the dependencies of a ViewFragment. */
public interface FragmentReadyListener {
    /**
     * Called once per fragment instance, from HiltFragment's onAttach.
     */
    void onFragmentReady(ViewFragment viewFragment);
}
