package app.di;

import app.auth.AuthReadyListener;
import browser.BrowserActivityInjector;
import callbacks.ActivityCallbacks;
import app.create.flow.CreateActivityAction;
import details.ActivityInjector;
import link.LinkActivityInjector;
import main.MainActivityInjector;
import purchase.PurchaseActivityInjector;
import support.SupportActivityInjector;
import app.wallet.WalletActivityInjector;

import component.ComponentBuilder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import factory.HiltDefaultFactory;

/**
 * Aggregates the injector and entry-point interfaces of the activity-level component.
 */
public abstract class InjectableActivity implements
        AuthReadyListener,
        BrowserActivityInjector,
        CreateActivityAction,
        ActivityInjector,
        ActivityCallbacks,
        LinkActivityInjector,
        MainActivityInjector,
        PurchaseActivityInjector,
        SupportActivityInjector,
        supportflow.ActivityInjector,
        WalletActivityInjector,
        HiltDefaultFactory.Factory,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        ComponentBuilder {
}
