package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * This exception will be thrown if a fragment in a container is added via the `fragment` xml tag.
 */
public final class FragmentTagException extends FragmentException {
    /**
     * Reports a fragment added to the container through the fragment XML tag.
     */
    public FragmentTagException(Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to "
                + "container " + container);
    }
}
