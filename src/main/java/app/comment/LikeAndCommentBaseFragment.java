/*
 * Hooks a LikeAndCommentFragment subclass into Hilt: the first onAttach builds a
 * FragmentComponentManager once, casts its generated component to LikeAndCommentInjector, and
 * calls injectLikeAndComment with itself. getContext and onGetLayoutInflater return wrappers from
 * FragmentComponentManager, so context lookups and inflated views reach this fragment's component.
 * getDefaultViewModelProviderFactory wraps the superclass factory with Hilt's. The injected flag
 * keeps injection to one call per instance, even if both onAttach overloads run for one attach.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmedor.sub.presentation.like_and_comment.LikeAndCommentFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class LikeAndCommentBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean isInjectedContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set to true before injection starts, so a second onAttach on the same instance skips the
     * injector.
     */
    public boolean injected = false;

    public LikeAndCommentBaseFragment() {}

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !isInjectedContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Fails when the cached wrapper's activity differs from the new one, because the wrapper
        // and component would still point at the first activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            LikeAndCommentInjector listener = (LikeAndCommentInjector) generatedComponent();

            // Throws ClassCastException unless the concrete subclass is a LikeAndCommentFragment.
            listener.injectLikeAndComment((LikeAndCommentFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            LikeAndCommentInjector listener = (LikeAndCommentInjector) generatedComponent();

            listener.injectLikeAndComment((LikeAndCommentFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside componentLock stops two threads from each building a manager.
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
     * Builds the wrapper only on the first call; reading super.getContext avoids recursing through
     * the overridden getContext and wraps the host context itself.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Passes the layout resource to Fragment, whose default onCreateView inflates it.
     */
    public LikeAndCommentBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
