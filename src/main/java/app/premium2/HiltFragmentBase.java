/*
 * Attaches a fragment to Hilt and injects it. On its first attach, the fragment component from
 * generatedComponent is cast to VipFragmentInjector and given this fragment cast to VipFragment.
 * The component manager is built once under componentLock, and the context wrapper once on first
 * need; getContext and both onAttach overloads reuse that wrapper, while onGetLayoutInflater wraps
 * each inflater it returns. The default view model factory is obtained through Hilt's
 * DefaultViewModelFactories.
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
public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasActivityContext;
    /**
     * Prevents a second injection when androidx's onAttach(Context) forwards to onAttach(Activity)
     * during the same attach.
     */
    public boolean fragmentInjected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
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
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        getContextWrapper();
        if (!fragmentInjected) {
            this.fragmentInjected = true;
            ((VipFragmentInjector) generatedComponent()).injectVipFragment((VipFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        getContextWrapper();
        if (!fragmentInjected) {
            this.fragmentInjected = true;
            ((VipFragmentInjector) generatedComponent()).injectVipFragment((VipFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a Hilt context wrapper built around the inflater's
        // own context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager is built, and
        // the second check inside stops two threads from each creating one.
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
            // Read once, together with the wrapper; when true, getContext keeps returning the
            // wrapper even after the host context becomes null.
            hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is handed to DefaultViewModelFactories, and whatever that
        // returns becomes this fragment's default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
