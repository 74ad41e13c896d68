package app.di;

import app.auth.AuthReadyListener;
import browser.BrowserActivityInjector;
import app.create.flow.CreateActivityAction;
import app.details.flows.ActivityInjector;
import link.LinkActivityInjector;
import main.MainActivityInjector;
import purchase.PurchaseActivityInjector;
import support.SupportActivityInjector;
import app.wallet.WalletActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Aggregates the injector and entry-point interfaces of the activity-level component.
 */
public abstract class InjectableActivity implements
        AuthReadyListener,
        BrowserActivityInjector,
        CreateActivityAction,
        ActivityInjector,
        LinkActivityInjector,
        MainActivityInjector,
        PurchaseActivityInjector,
        SupportActivityInjector,
        app.support2.ActivityInjector,
        WalletActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        ActivityComponent,
        GeneratedComponent {
}
