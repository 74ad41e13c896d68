/*
 * Firebase component factory that returns the Dynamic Links instance. It also holds static helpers
 * that fetch the host activity's view model store and name a protocol code.
 */
package app.boost;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentRegistrarImpl implements ComponentFactory {
    /**
     * Returns the activity's store, not the fragment's, so view models fetched through it are
     * shared by the fragments of that activity. The message labels the null check, and
     * requireActivity throws when the fragment is detached.
     */
    public static ViewModelStore requireViewModelStore(Fragment fragment, String message) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, message);
        return store;
    }

    /** requireViewModelStore under the name the view model providers call. */
    public static ViewModelStore viewModelStore(Fragment fragment, String message) {
        return requireViewModelStore(fragment, message);
    }

    public static ViewModelStore activityViewModelStore(Fragment fragment, String message) {
        return requireViewModelStore(fragment, message);
    }

    /**
     * Maps 1 to "TLS", 2 to "PLAINTEXT", and every other value to the text "null".
     */
    public static String protocolName(int value) {
        if (value == 1) {
            return "TLS";
        }
        if (value == 2) {
            return "PLAINTEXT";
        }
        return "null";
    }

    /**
     * The component is the Dynamic Links instance.
     */
    @Override
    public Object create(ComponentContainer container) {
        return FirebaseDynamicLinks.getInstance();
    }
}
