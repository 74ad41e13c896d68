/*
 * Wraps CoinFragment's context so that lookups through it reach the fragment's DI component,
 * builds that component lazily on first request, and injects the fragment from whichever onAttach
 * runs first. Layout inflation uses a clone of the inflater bound to the same kind of wrapper, so
 * views the fragment inflates can reach the component too. The default ViewModel factory is
 * replaced by one that can also create Hilt view models.
 */
package welvefen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.coin.WelveFenInjector;

import com.ixmedor.sub.presentation.coin.CoinFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for CoinFragment, like app.boost.HiltBaseFragment for BoostFragment: it hands out a
 * Hilt context wrapper and injects through the generated component once per instance.
 */
public abstract class CoinFlowFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and reused afterwards; it wraps the context from that first
     * attach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * even after the fragment's own context is gone.
     */
    public boolean isInjectedContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null before the first attach, and after detach when the flag is false; when the
        // flag is true, the old wrapper is returned after detach.
        if (super.getContext() == null && !isInjectedContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A fragment attached again to a different activity would keep a wrapper of the old one,
        // so this check throws instead of going on.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    private void inject() {
        // The flag keeps injection to one run, whichever onAttach overload comes first.
        if (!injected) {
            injected = true;
            ((WelveFenInjector) generatedComponent()).injectCoinFragment((CoinFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inflater's settings while swapping in a context that can reach the DI
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with the volatile field, so concurrent first calls share one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once, together with the wrapper, from the context of the first attach.
            isInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the default one, so view models without Hilt bindings
        // still come from the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
