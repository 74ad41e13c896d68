/*
 * Hilt base fragment that gives its subclass a component-aware context and injects it once.
 * ensureInjected lazily wraps the host context in a fragment context wrapper. The first onAttach
 * then casts the lazily created component to FragmentInjector and injects this fragment, which
 * must be a PromotionFragment for the cast to succeed. getContext returns the wrapper, and the
 * layout inflater is cloned over a wrapped context. The default ViewModel factory is routed
 * through Hilt's fragment factory.
 */
package app.promotion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Without a host context the wrapper is only handed out when the checker allowed it
        if(super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureInjected();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment re-attached to a new activity would keep a wrapper around the old
        // one, so an attach to a different activity fails here. A first attach, with no wrapper
        // yet, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // The injected flag limits injection to one time even if both onAttach overloads run for
        // the same attach.
        if(!injected) {
            injected = true;
            ((FragmentInjector)generatedComponent()).injectFragment((PromotionFragment)this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureInjected();
        if(!injected) {
            injected = true;
            ((FragmentInjector)generatedComponent()).injectFragment((PromotionFragment)this);
        }
    }

    public final void ensureInjected() {
        // The wrapper is built on the first call and then reused. Nothing here resets it.
        if(contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Records, from the host context, whether the get-context fix is disabled. getContext
            // reads this to decide whether to keep returning the wrapper once the host context is
            // null.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a context tied to this fragment's component
        // rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if(componentManager == null) {
            // componentManager is volatile, so a thread that sees it non-null outside the lock
            // also sees a fully built manager. Only one manager is created even if threads race.
            synchronized(componentLock) {
                if(componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
