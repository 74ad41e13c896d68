package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * This exception will be thrown if a fragment container is not a FragmentContainerView.
 */
public final class FragmentContainerException extends FragmentException {
    /**
     * Reports adding a fragment to a container that is not a FragmentContainerView.
     */
    public FragmentContainerException(Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to add fragment " + fragment + " to container " + container
                + " which is not a FragmentContainerView");
    }
}
