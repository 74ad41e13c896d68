package app.boost;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.n;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmedor.sub.presentation.boost.BoostFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import hiltfactory.HiltDefaultFactory;
import hiltfix.ContextAttachChecker;

/**
 * Hilt base for BoostFragment. It builds the component lazily, injects once, and wraps the context
 * and the inflater.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object l() {
        // Double-checked locking. Because componentManager is volatile, only one
        // FragmentComponentManager is created across threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.l();
    }

    @Override
    public final void U(Activity activity) {
        S = true;
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        // The wrapper from the first attach is kept, so attaching again with a different activity
        // fails this check.
        n.i(fragmentContextWrapper == null || FragmentComponentManager.b(fragmentContextWrapper) == activity, message);
        ensureComponentContext();
        // The injected flag makes injection happen once, whichever of the two attach paths runs
        // first.
        if (!this.injected) {
            this.injected = true;
            ((BoostInjector) l()).injectBoostFragment((BoostFragment) this);
        }
    }

    @Override
    public final void V(Context context) {
        super.V(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((BoostInjector) l()).injectBoostFragment((BoostFragment) this);
        }
    }

    @Override
    public final LayoutInflater c0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.c0(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper context, so views inflated here can reach the
        // fragment's component.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Context C() {
        // Returns null only when there is no base context and contextInjected is false. Otherwise
        // it always returns the wrapper.
        if (super.C() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return fragmentContextWrapper;
    }

    /**
     * Wraps the base context only once. contextInjected stores what ContextAttachChecker reports
     * for that same context.
     */
    public final void ensureComponentContext() {
        if (fragmentContextWrapper == null) {
            Context componentContext = super.C();
            this.fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(componentContext, this);
            this.contextInjected = ContextAttachChecker.isFixDisabled(super.C());
        }
    }

    @Override
    public final ViewModelProvider.Factory m() {
        // The returned factory is HiltDefaultFactory wrapped around super.m().
        return HiltDefaultFactory.getFragmentFactory(this, super.m());
    }
}
