/*
 * Attaches a fragment to Hilt and injects it on its first attach. generatedComponent builds one
 * FragmentComponentManager under componentLock. Both onAttach overloads build the context wrapper,
 * cast the component to FragmentCallback and call onReady with this fragment cast to VipFragment2,
 * so any subclass of another type fails with ClassCastException. getContext and
 * onGetLayoutInflater return Hilt context wrappers instead of the host context, and the view model
 * factory comes through Hilt's DefaultViewModelFactories.
 */
package app.premium2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base Fragment for fragments to be injected by Hilt.
 */
public abstract class HiltDialogFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built by generatedComponent with double-checked locking; volatile so a thread that reads it
     * non-null also sees the constructed object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasActivityContext;
    /**
     * Makes injection run once per instance; androidx's onAttach(Context) also calls
     * onAttach(Activity) for an activity host, so both overrides can run on one attach.
     */
    public boolean fragmentInjected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Returns null only while detached and the flag read from FragmentGetContextFix is false;
        // otherwise the cached wrapper is built if needed and returned.
        if (super.getContext() == null && !hasActivityContext) {
            return null;
        }
        getContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must point at this same activity, otherwise checkState
        // throws IllegalStateException with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        getContextWrapper();
        if (!fragmentInjected) {
            this.fragmentInjected = true;
            ((FragmentCallback) generatedComponent()).onReady((VipFragment2) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        getContextWrapper();
        if (!fragmentInjected) {
            this.fragmentInjected = true;
            ((FragmentCallback) generatedComponent()).onReady((VipFragment2) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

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

    public final void getContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
