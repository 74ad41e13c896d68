package app.banner2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.n;
import androidx.fragment.app.q_2;
import androidx.lifecycle.s0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import kc.b_2;

/**
 * Base for fragments injected through the component from l(); BannerFragment is the only subclass
 * the casts below accept.
 */
public abstract class HiltBaseFragment extends q_2 implements b_2 {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected;

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    @Override
    public final Context C() {
        // Returns null only before a context exists and before ensureInjected ran; otherwise
        // always the wrapper, never the raw context.
        if (super.C() == null && !injected) {
            return null;
        }
        ensureInjected();
        return contextWrapper;
    }

    @Override
    public final void U(Activity activity) {
        S = true;
        // Make sure we aren't wrapping an old ContextWrapper
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes on a first attach or on a repeat attach whose existing wrapper belongs to this
        // same Activity.
        n.i(
                contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureInjected();
        // Both attach paths reach here, so the flag keeps inject from running twice.
        if (!injectionDone) {
            injectionDone = true;
            // The object from l() must implement BannerInjectListener or this cast throws.
            BannerInjectListener injectListener = (BannerInjectListener) l();
            injectListener.inject((BannerFragment) this);
        }

    }

    @Override
    public final void V(Context context) {
        super.V(context);
        ensureInjected();
        if (!injectionDone) {
            injectionDone = true;
            BannerInjectListener injectListener = (BannerInjectListener) l();
            injectListener.inject((BannerFragment) this);
        }
    }

    @Override
    public final LayoutInflater c0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.c0(savedInstanceState);
        // Views inflated through this inflater see the fragment's wrapper as their context.
        return inflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object l() {
        // Double-checked with a volatile field, so concurrent callers share one f_2.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.l();
    }

    public final void ensureInjected() {
        // Builds the wrapper once; later calls keep the first one.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.C(), this);
            injected = fc.a_2.a(super.C());
        }
    }

    @Override
    public final s0_2.b_2 m() {
        return hc.a_2.b(this, super.m());
    }

}
