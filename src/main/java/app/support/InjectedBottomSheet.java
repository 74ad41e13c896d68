/*
 * Base bottom sheet that connects the fragment to Hilt's generated component. On attach, it builds
 * a wrapped context once, checks that the fragment was not reattached to a different activity and
 * injects itself once through the component cast to FragmentInjector. Because this is also cast to
 * CreateTicketDialog, any other subclass would fail at attach. getContext and the layout inflater
 * both hand out the wrapped context, and the view model factory is Hilt's fragment factory built
 * over the default one.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectedBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created lazily under componentLock; volatile lets other threads see the finished manager
     * without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Starts false and, once the wrapper is built, holds the get-context-fix flag; while it is
     * true, getContext keeps returning the wrapper even after the fragment's own context is gone.
     */
    public boolean contextAttached;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before the first attach, the base context is null and contextAttached is false, so this
        // returns null as a plain fragment would.
        if (super.getContext() == null && !contextAttached) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The second null check inside the lock keeps two threads from both creating a
                    // manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built once per fragment and reused on later attaches, which is why
            // onAttach(Activity) checks that the activity still matches.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity act) {
        super.onAttach(act);
        // Fails when a fragment that already holds a wrapper from one activity is attached to a
        // different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == act,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContextWrapper();
        // The injected flag makes inject run only once, even when both onAttach overloads run for
        // a single attach.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CreateTicketDialog dialog = (CreateTicketDialog) this;
            injector.inject(dialog);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CreateTicketDialog dialog = (CreateTicketDialog) this;
            injector.inject(dialog);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context gives views inflated for this fragment
        // that context instead of the plain one.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this)
        );
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built with the default factory passed in, and that is what
        // the lazy view model in CreateTicketDialog resolves through.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
