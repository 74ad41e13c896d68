package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base class for exceptions that will be thrown by the fragment system.
 */
public abstract class FragmentException extends RuntimeException {
    /**
     * The fragment involved in the violation.
     */
    public final Fragment fragment;

    /**
     * Stores the fragment so callers can inspect it separately from the message.
     */
    public FragmentException(final Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
