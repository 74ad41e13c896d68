/*
 * Gives MainActivity thread-safe, lazy creation of its activity component and a default ViewModel
 * factory able to build Hilt view models. Injection hangs on the context-available callback
 * registered in the constructor. That callback fires from super.onCreate, so MainActivity's fields
 * are set before the rest of its onCreate runs.
 */
package mainscreen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.locale.LocaleAwareActivity;

import com.ixmedor.sub.presentation.main.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import main.MainActivityInjector;

/**
 * Hilt base of MainActivity: builds the activity component on first use and injects the activity
 * once, when its context becomes available.
 */
public abstract class BaseActivity extends LocaleAwareActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile, so a manager assigned under the lock is seen by the unlocked read in
     * generatedComponent.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injection call, so a repeated callback does not inject a second time.
     */
    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) BaseActivity.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Built only inside the lock after a second null check, so first calls made at
                    // the same time share one manager.
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models without Hilt bindings still fall through to
        // it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
