/*
 * Creates the service's Hilt component lazily under a lock. onCreate uses that component to inject
 * the service before calling super.onCreate.
 */
package com.ixmedor.sub.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import service.ServiceInjector;

/** Hilt base of ScreenOverlayService: injects it once, before its onCreate runs. */
public abstract class BaseService extends Service implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onCreate() {
        // Because of the cast, only ScreenOverlayService may extend this class; any other subclass
        // would throw ClassCastException here.
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).injectScreenOverlayService((ScreenOverlayService) this);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Uses double-checked locking. The volatile field makes a manager built by one thread
        // visible to the others, and the lock ensures that only one manager is built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
