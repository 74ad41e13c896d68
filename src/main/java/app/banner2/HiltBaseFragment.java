/*
 * Wraps the fragment's context and layout inflater in a Hilt FragmentContextWrapper, and lazily
 * builds one FragmentComponentManager. On attach it injects the fragment through that manager's
 * component. ensureInjected creates the wrapper before the component is requested. injectionDone
 * stops any later onAttach call, from either overload, from injecting again.
 * getDefaultViewModelProviderFactory routes view model creation through Hilt's fragment factory.
 */
package app.banner2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for fragments injected through the component from generatedComponent(); BannerFragment is the only subclass
 * the casts below accept.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by ensureInjected and returned by getContext from then on.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds isFragmentGetContextFixDisabled for the context seen when the wrapper was created.
     * getContext consults it once the base context is gone.
     */
    public boolean injected;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads so that inject runs at most once per instance.
     */
    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        // After detach the base context is null. With the flag false this returns null, and with
        // it true the existing wrapper is returned, since the flag can only be true after the
        // wrapper exists.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureInjected();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure we aren't wrapping an old ContextWrapper
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureInjected();
        if (!injectionDone) {
            injectionDone = true;
            // The object from generatedComponent() must implement BannerInjectListener or this cast throws.
            BannerInjectListener injectListener = (BannerInjectListener) generatedComponent();
            injectListener.inject((BannerFragment) this);
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same injection as the Activity overload, but without the context check. Whichever
        // overload runs first performs the injection.
        ensureInjected();
        if (!injectionDone) {
            injectionDone = true;
            BannerInjectListener injectListener = (BannerInjectListener) generatedComponent();
            injectListener.inject((BannerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a wrapper context tied to this fragment instead
        // of the host's plain context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked with a volatile field, so concurrent callers share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureInjected() {
        // Does its work only once: later calls keep the first wrapper even if the base context
        // changes, which is what onAttach(Activity) checks for.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt view models be created from this fragment, with the superclass factory passed
        // as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
