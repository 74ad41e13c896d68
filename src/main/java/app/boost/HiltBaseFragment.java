/*
 * Base fragment for BoostFragment with three jobs: it lazily builds its fragment component, wraps
 * its context so getContext and inflated views can reach that component, and injects the fragment
 * on first attach. The component manager is created under a lock. The context wrapper is made once
 * in ensureComponentContext and reused by getContext. The injected flag makes repeated attach
 * calls inject only once. The subclass must be a BoostFragment, since injection casts this to that
 * type.
 */
package app.boost;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmedor.sub.presentation.boost.BoostFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public boolean contextInjected;
    /**
     * volatile, so the unlocked first check in generatedComponent sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the lock is taken only while the manager is null, and the
        // second check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        // A fragment attached to a different activity than the one its wrapper was built for fails
        // this check.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, message);
        ensureComponentContext();
        // Both onAttach overloads inject, and setting the flag first means only the first one to
        // run does.
        if (!this.injected) {
            this.injected = true;
            ((BoostInjector) generatedComponent()).injectBoostFragment((BoostFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((BoostInjector) generatedComponent()).injectBoostFragment((BoostFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters get a clone bound to the component context wrapper, so views this fragment
        // inflates can reach its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // With no base context, this returns null unless contextInjected is set. When it is set,
        // the earlier wrapper is returned even after detach.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return fragmentContextWrapper;
    }

    /**
     * Wraps the base context only once. contextInjected stores what FragmentGetContextFix reports
     * for that same context.
     */
    public final void ensureComponentContext() {
        if (fragmentContextWrapper == null) {
            Context componentContext = super.getContext();
            this.fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(componentContext, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The returned factory is Hilt's default factory wrapped around the fragment's own.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
