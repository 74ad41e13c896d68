/*
 * Application base that lazily creates the app-wide ApplicationComponentImpl through an
 * ApplicationComponentManager and hands it out through generatedComponent(). onCreate casts that
 * component to ApplicationInjector and calls inject() once, before the superclass onCreate runs.
 */
package app.di;

import android.app.Application;

import com.ixmedor.sub.MyApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * Set before inject() is called, so a repeated onCreate on the same instance skips injection.
     */
    public boolean injected = false;

    /**
     * The manager calls this supplier when the component is first requested, and it wraps this
     * application in an ApplicationContextModule.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new ApplicationComponentImpl(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // ApplicationInjector.
            ApplicationInjector injector = (ApplicationInjector) generatedComponent();
            MyApplication application = (MyApplication) this;
            injector.inject();
        }
        super.onCreate();
    }
}
