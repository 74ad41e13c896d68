/*
 * Builds the activity's Hilt component lazily and injects PurchaseActivity's fields when the
 * context becomes available, which happens during onCreate. The default view model factory comes
 * from Hilt as well.
 */
package app.purchase.flow;

import androidx.lifecycle.ViewModelProvider;

import app.locale.LocaleAwareActivity;

import com.ixmedor.sub.presentation.purchase.PurchaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import purchase.PurchaseActivityInjector;

/** Base of PurchaseActivity under the Hilt DI graph, in the manner of Hilt_LinkActivity. */
public abstract class BaseActivity extends LocaleAwareActivity implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked locking in generatedComponent, so a manager created on one
     * thread is seen by the others.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        // Injects the activity once its context becomes available, and only once.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                // The cast to PurchaseActivity means only that class may extend this base; any
                // other subclass fails with ClassCastException at start.
                injected = true;
                ((PurchaseActivityInjector) generatedComponent()).injectPurchaseActivity((PurchaseActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models with Hilt-injected constructors can be created,
        // while others still fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
