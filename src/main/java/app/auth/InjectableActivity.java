/*
 * Base activity that wires Hilt injection into its lifecycle. The constructor registers a
 * context-available listener, which injects once through the component from generatedComponent().
 * That component is built lazily on first use and then reused. ViewModels obtained through the
 * default factory come from Hilt's activity factory wrapped around the platform default.
 */
package app.auth;

import androidx.lifecycle.ViewModelProvider;

import app.locale.LocaleAwareActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends LocaleAwareActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock;
    /**
     * Starts false. The listener added in the constructor reads it and sets it.
     */
    public boolean injected;

    /**
     * volatile together with componentLock makes the double-checked creation in generatedComponent() safe. Callers
     * on different threads see one fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public InjectableActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registering in the constructor ensures injection runs when the context becomes
        // available, before subclass code such as onCreate uses injected fields.
        addOnContextAvailableListener(new BackPressCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // The unsynchronized first check skips the lock once the manager exists. The second check
        // inside the lock stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for ViewModels that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
