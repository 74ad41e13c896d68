package app.promotion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.n;
import androidx.fragment.app.q_2;
import androidx.lifecycle.s0_2;

import app.hilt.component.ComponentHolder;
import app.hilt.context.ContextAttachChecker;
import app.hilt.viewmodel.HiltDefaultFactory;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The component is cast to FragmentInjector and this to PromotionFragment, so a subclass other
 * than PromotionFragment fails on attach.
 */
public abstract class HiltFragment extends q_2 implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * volatile, so the double-checked creation in generatedComponent never hands out a partly
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context C() {
        // Without a host context the wrapper is only handed out when the checker allowed it
        if(super.C() == null && !contextInjected) {
            return null;
        }
        ensureInjected();
        return contextWrapper;
    }

    @Override
    public final void U(Activity activity) {
        S = true;
        // Once the wrapper exists, attaching to a different activity fails, because the wrapper
        // stays bound to the first context.
        n.i(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // Both attach callbacks can run, and the injected flag keeps field injection to a single
        // time.
        if(!injected) {
            injected = true;
            ((FragmentInjector)generatedComponent()).injectFragment((PromotionFragment)this);
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);

        ensureInjected();
        if(!injected) {
            injected = true;
            ((FragmentInjector)generatedComponent()).injectFragment((PromotionFragment)this);
        }
    }

    /**
     * Builds the wrapper only once, around the host context of that moment. Later calls keep the
     * first wrapper.
     */
    public final void ensureInjected() {
        if(contextWrapper == null) {
            Context context = super.C();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            contextInjected = ContextAttachChecker.check(super.C());
        }
    }

    @Override
    public final LayoutInflater c0(Bundle bundle) {
        LayoutInflater inflater = super.c0(bundle);
        // Inflated views get a Hilt-aware context built around the inflater, so they can reach the
        // fragment's components.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if(componentManager == null) {
            synchronized(componentLock) {
                if(componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final s0_2.b_2 m() {
        // Wraps the default view-model factory so Hilt-provided view models are created through
        // it.
        return HiltDefaultFactory.create(this, super.m());
    }
}
