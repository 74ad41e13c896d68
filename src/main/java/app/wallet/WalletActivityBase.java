/*
 * Hilt base for the wallet activity. It lazily creates one ActivityComponentManager, injects the
 * activity when its context becomes available, and routes default view model creation through
 * Hilt's activity factory. The locale setup inherited from LocaleAwareActivity still runs in
 * onCreate.
 */
package app.wallet;

import androidx.lifecycle.ViewModelProvider;
import app.locale.LocaleAwareActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class WalletActivityBase extends LocaleAwareActivity implements GeneratedComponentManager {
    /**
     * Volatile together with componentLock gives double-checked creation, so concurrent first
     * calls build only one manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * WalletInjectionCallback sets this before injecting, so injection happens once per instance.
     */
    public boolean injected = false;

    public WalletActivityBase() {
        // Injects the activity once its context becomes available
        addOnContextAvailableListener(new WalletInjectionCallback(this));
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
        // Wraps the factory the superclass would use, so Hilt view models and plain ones can both
        // be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
