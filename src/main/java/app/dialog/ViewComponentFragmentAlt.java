package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Same lazy holder and one-time injection pattern, injecting through FragmentComponent into
 * FragmentInjectTarget.
 */
public abstract class ViewComponentFragmentAlt extends ListenerDialog implements kc.b_2 {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean componentAttachedToContext;

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Double-checked locking: volatile publishes the holder, and the lock ensures only one
     * instance is created.
     */
    @Override
    public final Object l() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.l();
    }

    /**
     * Runs once; the flag comes from the same base context and is never refreshed.
     */
    public final void ensureContext() {
        if (contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.C(), this);
            this.componentAttachedToContext = fc.a_2.a(super.C());
        }
    }

    @Override
    public final Context C() {
        // A null base with a false flag yields null rather than a wrapper.
        if (super.C() == null && !componentAttachedToContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater c0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.c0(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void U(Activity activity) {
        this.S = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // True only when no wrapper exists yet or it wraps this same activity instance.
        boolean attachedToActivity = contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity;
        androidx.activity.n.i(
                attachedToActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // This flag is shared with V, so injection happens at most once per instance.
        if (!injected) {
            injected = true;
            ((FragmentComponent) l()).inject((FragmentInjectTarget) this);
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((FragmentComponent) l()).inject((FragmentInjectTarget) this);
        }
    }

    @Override
    public final androidx.lifecycle.s0_2.b_2 m() {
        return hc.a_2.b(this, super.m());
    }
}
