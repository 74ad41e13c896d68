package app.boost;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentRegistrarImpl implements ComponentFactory {
    public static ViewModelStore requireViewModelStore(Fragment fragment, String message) {
        ViewModelStore store = fragment.n0().r();
        Intrinsics.e(store, message);
        return store;
    }

    /**
     * Any value other than 1 or 2 returns the four-letter string "null", not a null reference.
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
     * Creation of the component is handed to FirebaseDynamicLinkRegistrar.
     */
    @Override
    public Object b(ComponentContainer container) {
        return FirebaseDynamicLinkRegistrar.a(container);
    }
}
