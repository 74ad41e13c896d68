/*
 * Base for the details screen. It lazily creates one Hilt activity component, injects through the
 * listener that the constructor registers, and routes default view model creation through Hilt's
 * factory.
 */
package app.details.flows;

import androidx.lifecycle.ViewModelProvider;
import app.locale.LocaleAwareActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltDetailsActivity extends LocaleAwareActivity
        implements GeneratedComponentManager {

    /**
     * The volatile field together with the lock makes double-checked creation, so only one manager
     * is built even when calls race.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltDetailsActivity() {
        addOnContextAvailableListener(new DetailsActivityInjectListener(this));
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
        // Wraps the default factory so that view models with Hilt bindings get their dependencies
        // injected.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
