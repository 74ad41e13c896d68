package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.activity.n;
import androidx.lifecycle.s0_2;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the ticket dialog. It sets up Hilt injection and wraps the fragment context so lookups
 * reach the fragment's component.
 */
public abstract class InjectedBottomSheet extends com.google.android.material.bottomsheet.c_2 implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextAttached;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final Context C() {
        // With no base context, null is returned unless contextAttached is set; then the existing
        // wrapper is still handed out.
        if (super.C() == null && !contextAttached) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the inner
        // check stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.C(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.C());
        }
    }

    @Override
    public final void U(Activity act) {
        S = true;
        n.i(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == act,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContextWrapper();
        // Both attach paths share this flag, so injection runs at most once even when both are
        // called.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CreateTicketDialog dialog = (CreateTicketDialog) this;
            injector.inject();
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CreateTicketDialog dialog = (CreateTicketDialog) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater c0(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.c0(savedInstanceState);
        // Views inflated through this inflater see the wrapped context and can reach the
        // fragment's component.
        return baseLayoutInflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(baseLayoutInflater, this)
        );
    }

    @Override
    public final s0_2.b_2 m() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.m());
    }
}
