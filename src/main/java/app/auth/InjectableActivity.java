package app.auth;

import androidx.lifecycle.s0_2;

import app.locale.LocaleAwareActivity;

public abstract class InjectableActivity extends LocaleAwareActivity implements kc.b_2 {

    public final Object componentLock;
    public boolean injected;

    /**
     * volatile together with componentLock makes the double-checked creation in l() safe. Callers
     * on different threads see one fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public InjectableActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so every instance gets the one-time injection hook.
        N(new BackPressCallback(this));
    }

    @Override
    public final Object l() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.l();
    }

    @Override
    public final s0_2.b_2 m() {
        return hc.a_2.a(this, super.m());
    }
}
