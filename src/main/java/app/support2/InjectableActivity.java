package app.support2;

import androidx.lifecycle.s0_2;

import app.locale.LocaleAwareActivity;

public abstract class InjectableActivity extends LocaleAwareActivity implements kc.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity(){
        // Registers the injector for this activity.
        N(new SupportDetailsInjector(this));
    }

    @Override
    public final Object l() {
        // Crea el gestor de componentes la primera vez que se pide.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.l();
    }
    @Override
    public final s0_2.b_2 m() {
        return hc.a_2.a(this,
                super.m());
    }
}
