/*
 * Gives LinkActivity lazy access to its activity component and one-time field injection. The
 * injection runs from the context-available callback, which fires inside super.onCreate, so
 * injected fields are set before the subclass's own onCreate code continues. The default ViewModel
 * factory is wrapped so that Hilt view models can be created.
 */
package linkflow;

import androidx.lifecycle.ViewModelProvider;

import app.locale.LocaleAwareActivity;

import com.ixmedor.sub.presentation.link.LinkActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import link.LinkActivityInjector;

/** Base of LinkActivity under the Hilt DI graph, in the manner of HiltBaseActivity. */
public abstract class Hilt_LinkActivity extends LocaleAwareActivity implements GeneratedComponentManager {
    /**
     * volatile lets the unlocked null check in generatedComponent see a manager that another
     * thread built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so the callback never injects twice.
     */
    public boolean injected = false;

    public Hilt_LinkActivity() {
        // Injects the activity once its context becomes available, and only once.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((LinkActivityInjector) generatedComponent()).injectLinkActivity((LinkActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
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
        // Hilt's factory is layered over the default one, so view models without Hilt bindings
        // still come from the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
