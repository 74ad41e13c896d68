/*
 * Adds Hilt dependency injection to a dialog fragment. On attach, the fragment's context is
 * wrapped in a Hilt fragment context wrapper, the fragment component is built lazily, and the
 * fragment is injected once through SubscriptionFragmentInjector. getContext, onGetLayoutInflater
 * and the view model factory all go through that wrapper or component, so views and view models
 * see Hilt bindings. The class also holds the premium dialog's callback and selected product.
 * Injection casts this to PremiumDialogFragment, so the class only works as that subclass.
 */
package app.premium;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmedor.sub.domain.entities.PremiumProductData;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean usesHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /** PremiumDialogFragment's listener and picked plan, kept here as fields the Java callers set and read. */
    public PremiumDialogFragment.Callback callback;
    public PremiumProductData selectedProduct;

    public final PremiumDialogFragment.Callback getCallback() {
        return this.callback;
    }

    public final void setCallback(PremiumDialogFragment.Callback callback) {
        this.callback = callback;
    }

    public BaseHiltFragment() {
        super(0);
    }

    /**
     * Builds the wrapper only on the first call, and records the Hilt flag read from the base
     * context at that moment.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attachment there is no base context; unless the flag is set, this returns null
        // rather than wrapping a null context.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Throws if an earlier attach wrapped a different activity, because the wrapper and the
        // injected objects belong to the first one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag keeps inject from running a second time when onAttach is called again,
        // for example through both overloads.
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionFragmentInjector) generatedComponent()).inject((PremiumDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionFragmentInjector) generatedComponent()).inject((PremiumDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt wrapper so views inflated here can be injected from this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the lock
        // keeps two threads from creating two managers.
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
        // Wraps the default factory so view models built for this fragment get their dependencies
        // from Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
