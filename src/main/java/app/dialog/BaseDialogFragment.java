/*
 * Gives three dialog types Hilt injection by hand. The first attach wraps the host context, then
 * the lazily built fragment component fills in the fields of whichever concrete dialog this is.
 * getContext and inflated views both use component-aware wrappers, so views and view models see
 * the same graph. The wrapper is built once and checked against the activity on a later attach,
 * and a flag makes injection run once per instance.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of InviteDialogFragment, DailyBonusDialog (through BaseBonusDialog) and PickerDialog2:
 * hands out a Hilt context wrapper and injects the dialog through the generated component once per
 * instance.
 */
public abstract class BaseDialogFragment extends ListenerDialog implements GeneratedComponentManager<Object> {

    /**
     * Built lazily by initContextWrapper from the host context and kept for the instance's life;
     * getContext hands this out instead of the raw context.
     */
    public ContextWrapper contextWrapper;
    /**
     * True when Hilt's getContext fix is disabled; then getContext keeps returning the old wrapper
     * even after super.getContext() turns null on detach.
     */
    public boolean isInjectedContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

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
        ContextWrapper wrapper = this.contextWrapper;
        // A later attach to a different activity would leave the wrapper and component tied to the
        // first one, so checkState throws IllegalStateException instead.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    // Runs once, from whichever attach callback comes first.
    public final void inject() {
        if (!injected) {
            injected = true;
            // Any subclass that is neither InviteDialogFragment nor DailyBonusDialog is cast to
            // PickerDialog2, so a new subclass needs its own branch here or the cast throws.
            if (this instanceof InviteDialogFragment) {
                ((InviteCallback) generatedComponent()).onInvite((InviteDialogFragment) this);
            } else if (this instanceof DailyBonusDialog) {
                ((BonusDialogListener) generatedComponent()).onDailyBonusCollected((DailyBonusDialog) this);
            } else {
                ((PickerDialogListener) generatedComponent()).onPicked((PickerDialog2) this);
            }
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the
        // recheck inside it stops two threads from each building a manager.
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
            isInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
