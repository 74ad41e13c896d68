/*
 * Gives EvraRaDialog Hilt injection by hand. The first attach builds a context wrapper around the
 * host context, then the lazily created fragment component fills the dialog's fields through
 * EvraRaDialogCallback. getContext and layout inflation both hand out component-aware wrappers.
 * The wrapper is built once and checked against the activity on a later attach.
 */
package app.evrara;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.ListenerDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt-style base of EvraRaDialog: hands out a Hilt context wrapper and has the generated component
 * fill the dialog once per instance, through EvraRaDialogCallback.
 */
public abstract class EvraRaBaseDialog extends ListenerDialog implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Set from FragmentGetContextFix being disabled; when true, getContext keeps handing out the
     * wrapper after the host context is gone.
     */
    public boolean usesParentContext = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.usesParentContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, together with the wrapper, from the context present at that
            // moment.
            this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach to another activity throws IllegalStateException, because the wrapper and
        // component still belong to the first activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    // Both onAttach overloads may run; the flag limits injection to one call per instance.
    public final void inject() {
        // Every instance is cast to EvraRaDialog below, so any other subclass of this base would
        // throw ClassCastException on first attach.
        if (!this.injected) {
            this.injected = true;
            ((EvraRaDialogCallback) generatedComponent()).attachDialog((EvraRaDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context carrying this fragment's component, so injection at view
        // level sees the same graph.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the
        // recheck inside it stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
