/*
 * Base dialog fragment that wires a ListenerDialog into Hilt dependency injection. It wraps the
 * fragment's context and layout inflater so lookups resolve through a fragment component. That
 * component is created lazily under a lock. On the first attach it injects itself once, casting
 * itself to ReferBonusDialog and the component to ReferBonusListener, so any concrete subclass
 * must be a ReferBonusDialog or the attach fails with ClassCastException.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ViewComponentFragment extends ListenerDialog implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean componentAttachedToContext;

    /**
     * Double-checked locking: volatile makes a manager published by one thread fully visible to
     * others, and the lock ensures only one is ever created.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once, from the base context at first call;
     * componentAttachedToContext records the fix flag so getContext can keep returning the wrapper
     * after the base context goes away.
     */
    public final void ensureContext() {
        if (contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentAttachedToContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false; otherwise the
        // same wrapper is returned for the fragment's lifetime.
        if (super.getContext() == null && !componentAttachedToContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated by this fragment receive the component-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A first attach passes because no wrapper exists yet; a later attach to a different
        // activity fails checkState with IllegalStateException.
        boolean attachedToActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(attachedToActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // This flag is shared with onAttach(Context), so injection happens at most once per instance.
        if (!injected) {
            injected = true;
            ((ReferBonusListener) generatedComponent()).onReferBonusAction((ReferBonusDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((ReferBonusListener) generatedComponent()).onReferBonusAction((ReferBonusDialog) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are resolved through the injection graph.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
