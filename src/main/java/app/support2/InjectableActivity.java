/*
 * Base activity that sets up Hilt injection. Its constructor registers a SupportDetailsInjector to
 * run once a context is available, and generatedComponent lazily builds the
 * ActivityComponentManager that the injector reads from. The injector reads and sets the injected
 * flag, which limits injection to a single run. View models are created through Hilt's activity
 * factory.
 */
package app.support2;

import androidx.lifecycle.ViewModelProvider;

import app.locale.LocaleAwareActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends LocaleAwareActivity implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so that the unlocked first null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity(){
        addOnContextAvailableListener(new SupportDetailsInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Crea el gestor de componentes la primera vez que se pide.
        if (componentManager == null) {
            // Double-checked locking: the second null check inside the lock stops two threads from
            // each creating a manager.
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
        // Passes the superclass factory to Hilt's activity factory, and the result is what creates
        // this activity's view models.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
