/*
 * Base class that wires Hilt injection into CampaignFragment. On attach it wraps the host Context
 * in a FragmentContextWrapper, gets the component from a lazily built FragmentComponentManager,
 * and injects the fragment once. getContext and onGetLayoutInflater both hand out the wrapped
 * context, so views inflated here can reach Hilt bindings. View models are built through Hilt's
 * factory around the default one.
 */
package campaign;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmedor.sub.presentation.campaign.CampaignFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltCampaignFragment extends Fragment implements GeneratedComponentManager{


    /**
     * volatile together with componentLock gives the double-checked creation in
     * generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;

    // The lock for ensuring there is only 1 componentManager instance
    public final Object componentLock = new Object();

    /**
     * Builds the wrapper only once and needs a host, because it wraps super.getContext().
     * contextChecked records the fix flag read from that same context.
     */
    public final void initInjection() {
            if (contextWrapper == null) {
                Context context = super.getContext();
                contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
                contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
    }

    /**
     * Null until the first initInjection runs, then reused for the fragment's lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextChecked;


    /**
     * AndroidX's onAttach(Context) also calls onAttach(Activity) when there is a host activity, so
     * this flag keeps injection to one call.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null, and this returns null unless contextChecked
        // is set.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initInjection();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, it must resolve to the same activity, so attaching again to
        // a different activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjection();
        if(!injected)
        {
            injected = true;
            ((CampaignFragmentInjector) generatedComponent()).injectFragment((CampaignFragment) HiltCampaignFragment.this);        }
    }

    @Override
    public final void onAttach(Context context) {
        // This super call can run the Activity overload first, which injects and sets the flag
        // before the check below.
        super.onAttach(context);
        initInjection();
    if(!injected){
        injected = true;
        ((CampaignFragmentInjector) generatedComponent()).injectFragment((CampaignFragment) HiltCampaignFragment.this);        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context so that layouts inflated for this fragment
        // resolve Hilt view components.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in as the fallback for view models Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory() );
    }

    public HiltCampaignFragment() {
        super();
    }

    public HiltCampaignFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
