/*
 * Hosts the purchase screen. onCreate binds the views, sets up a tabbed ViewPager2 and starts five
 * lifecycle-scoped collectors that each take the activity. The PurchaseViewModel, created lazily
 * through the three provider lambdas, holds the screen state. Billing events arrive through the
 * BillingCallbacks methods: product lists are cached in MyApplication's static fields, a completed
 * purchase is handed to the ViewModel, and messages appear as snackbars. An in-app product is
 * bought through launchBillingFlow, which needs billingService and sharedPref to be set first. The
 * billing connection is ended on stop and on destroy, and is re-initialised on restart.
 */
package com.ixmedor.sub.presentation.purchase;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.MyApplication;

import app.billing.service.BillingCallbacks;
import billing.BillingService;
import app.binding.TabsBinding;
import app.click.ActionClickListener;
import app.click.ActionRunnable;
import app.click.ClickDispatcher;
import dispatch.TabStrategyDispatcher;
import app.prefs.SharedPrefs;
import app.purchase.flow.BaseActivity;
import app.purchase.flow.CoinsFlowCollector;
import app.purchase.flow.LoadingFlowCollector;
import app.purchase.flow.PurchaseDetailsFlowCollector;
import purchaseflow.PurchaseObserveCollector;
import app.purchase.flow.PurchaseResultFlowCollector;
import app.purchase.flow.PurchaseSkusFlowCollector;
import app.purchase.flow.PurchaseStateAdapter;
import app.boost.ViewModelUtils;
import app.image.ImageLoaders;
import app.image.NavigationExtKt;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PurchaseActivity extends BaseActivity implements BillingCallbacks {
    public static final int INITIAL_VALUE = 0;
    /**
     * Billing connection used to launch flows and ended or re-initialised by the lifecycle
     * callbacks. Every read goes through a null check that throws
     * UninitializedPropertyAccessException naming the field, so it must be set before any of those
     * callbacks run.
     */
    public BillingService billingService;
    /**
     * View holder filled in onCreate. Every later read throws if onCreate has not completed the
     * binding.
     */
    public TabsBinding binding;
    public Gson helper;
    /**
     * While this is still false at back press, onBackPressed stores true under the
     * _show_instant_data_ preference key.
     */
    public boolean instantDataShown;
    /**
     * Pager adapter built in onCreate from the fragment manager and lifecycle. Reads are
     * null-checked the same way as the binding.
     */
    public PurchaseStateAdapter purchaseStateAdapter;
    public SharedPrefs sharedPref;
    /**
     * Lazy holder for PurchaseViewModel. Nothing is created until getViewModel first reads it.
     */
    public final ViewModelLazy viewModel$delegate;

    public PurchaseActivity() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        // ViewModelLazy invokes the three lambdas on first access, so the store, factory and
        // extras are taken from this activity at that moment, not here in the constructor.
        viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PurchaseViewModel.class),
                new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(this));
    }

    /** launchBillingFlow for this activity, as the details collector calls it. */
    public final void launchBillingFlow(ProductDetails params) {
        // Delegates to the static overload with this activity, so both entry points share the same
        // product-type dispatch and error handling.
        launchBillingFlow(this, params);
    }

    /**
     * Starts a purchase only for in-app products. The product type's string hash picks a branch
     * and the equals check inside confirms it. An unknown type, a hash match with a different
     * string, or a subscription returns without action. Any exception on the way is caught and
     * printed, so the caller never sees a failure; this includes a null product type and an unset
     * billingService or sharedPref.
     */
    public static final void launchBillingFlow(PurchaseActivity activity, ProductDetails params) {
        try {
            String productType = params.getProductType();
            switch (productType.hashCode()) {
                case 3541555:
                    // Subscriptions do not start a billing flow from here.
                    productType.equals("subs");
                    return;
                case 100343516:
                    if (productType.equals("inapp")) {
                        BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
                        builder.setProductDetails(params);
                        // The billing request takes a list of product params; here it holds
                        // exactly this one product.
                        List listOf2 = Collections.singletonList(builder.build());
                        BillingService billingService3 = activity.billingService;
                        if (billingService3 == null) {
                            // The Kotlin intrinsic throws UninitializedPropertyAccessException
                            // naming the field, so the throw null after it is never reached, and
                            // the outer catch then swallows the exception.
                            Intrinsics.throwUninitializedPropertyAccessException("billingService");
                            throw null;
                        }
                        SharedPrefs sharedPrefs2 = activity.sharedPref;
                        if (sharedPrefs2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                            throw null;
                        }
                        String obfuscatedAccountId = sharedPrefs2.getObfuscatedAccountId();
                        // A null stored account id becomes the empty string, so the billing
                        // service always receives a non-null id.
                        billingService3.launchBillingFlow(activity, obfuscatedAccountId == null ? "" : obfuscatedAccountId, listOf2);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProductsLoaded(String productType, List details) {
        // Both callback names share the caching in onProductDetailsLoaded.
        onProductDetailsLoaded(productType, details);
    }

    /**
     * Caches the list in MyApplication's static field for its product type, replacing any earlier
     * list of that type. The comparison tolerates null, and any type other than subs or inapp,
     * including null, is dropped.
     */
    public final void onProductDetailsLoaded(String productType, List details) {
        if (Intrinsics.areEqual(productType, "subs")) {
            MyApplication.subsProducts = details;
        } else if (Intrinsics.areEqual(productType, "inapp")) {
            MyApplication.inAppProducts = details;
        }
    }

    @Override
    public final void onBackPressed() {
        // super runs first, so the preference write happens after the default back handling has
        // started.
        super.onBackPressed();
        // Writes the flag only while instantDataShown is false. With an unset sharedPref the
        // intrinsic throws before the write happens.
        if (!this.instantDataShown) {
            SharedPrefs sharedPrefs = this.sharedPref;
            if (sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                sharedPrefs = null;
            }
            ViewModelUtils.putBooleanPref(sharedPrefs.sharedPreferences, "_show_instant_data_", true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views of activity_purchase by hand; a missing one fails with its resource name.
        View view = getLayoutInflater().inflate(R.layout.activity_purchase, null, false);
        // missingId always holds the id of the view about to be checked, so a failed lookup falls
        // through to the throw and reports that view. For example, if btn_gift is absent, the
        // message names R.id.btn_gift's resource.
        int missingId = R.id.app_bar;
        // app_bar and title_app are checked only for presence; neither is kept in the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar) != null) {
            missingId = R.id.btn_gift;
            AppCompatImageView giftButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_gift);
            if (giftButton != null) {
                missingId = R.id.progress_bar;
                LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(view,
                        R.id.progress_bar);
                if (progressBar != null) {
                    // The inflated root is itself the ConstraintLayout. It goes to TabsBinding
                    // twice: as the root, and as the rootLayout that showSnackbar uses.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                    if (tabLayout != null) {
                        AppCompatTextView textCoins = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                R.id.text_coins);
                        if (textCoins != null) {
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_app) != null) {
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view,
                                        R.id.toolbar);
                                if (toolbar != null) {
                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view,
                                            R.id.view_pager);
                                    if (viewPager != null) {
                                        this.binding = new TabsBinding(rootLayout, giftButton, progressBar, rootLayout,
                                                tabLayout, textCoins, toolbar, viewPager);
                                        // The content is set only after every required view was
                                        // found, so a layout missing any of them never reaches the
                                        // screen.
                                        setContentView(rootLayout);
                                        TabsBinding tabsBinding2 = this.binding;
                                        if (tabsBinding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            tabsBinding2 = null;
                                        }
                                        AppCompatImageView btnGift = tabsBinding2.imageLogo;
                                        Intrinsics.checkNotNullExpressionValue(btnGift, "btnGift");
                                        // imageLogo is the same view found as btn_gift, so the
                                        // gift icon is loaded into that button.
                                        ImageLoaders.loadResourceImage(btnGift, this, R.drawable.ic_gift);
                                        // The title text is set only when the intent carries
                                        // extras. If extras exist but lack
                                        // _PURCHASE_ACTIVITY_DATA_, the text becomes "0"; with no
                                        // extras, the layout's own text stays.
                                        if (getIntent().getExtras() != null) {
                                            String stringExtra = getIntent().getStringExtra("_PURCHASE_ACTIVITY_DATA_");
                                            if (stringExtra == null) {
                                                stringExtra = "0";
                                            }
                                            TabsBinding tabsBinding3 = this.binding;
                                            if (tabsBinding3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                tabsBinding3 = null;
                                            }
                                            tabsBinding3.textTitle.setText(stringExtra);
                                        }
                                        TabsBinding tabsBinding4 = this.binding;
                                        if (tabsBinding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            tabsBinding4 = null;
                                        }
                                        tabsBinding4.toolbar.setNavigationOnClickListener(new ClickDispatcher(18, this));
                                        TabsBinding tabsBinding5 = this.binding;
                                        if (tabsBinding5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            tabsBinding5 = null;
                                        }
                                        tabsBinding5.imageLogo.setOnClickListener(new ActionClickListener(this, 13));
                                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                                        Lifecycle lifecycle = getLifecycle();
                                        Intrinsics.checkNotNullExpressionValue(lifecycle, "getLifecycle(...)");
                                        // Built only after the view binding succeeded, and kept in
                                        // a field that later reads check for null.
                                        this.purchaseStateAdapter = new PurchaseStateAdapter(supportFragmentManager, lifecycle);
                                        TabsBinding tabsBinding6 = this.binding;
                                        if (tabsBinding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            tabsBinding6 = null;
                                        }
                                        ViewPager2 viewPager2 = tabsBinding6.viewPager;
                                        // Keeps up to two pages on each side of the current one
                                        // alive, so switching between nearby tabs does not rebuild
                                        // them.
                                        viewPager2.setOffscreenPageLimit(2);
                                        PurchaseStateAdapter purchaseStateAdapter = this.purchaseStateAdapter;
                                        if (purchaseStateAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("purchaseStateAdapter");
                                            purchaseStateAdapter = null;
                                        }
                                        // The adapter must be set before the mediator below is
                                        // attached, because TabLayoutMediator.attach throws
                                        // IllegalStateException when the ViewPager2 has no
                                        // adapter.
                                        viewPager2.setAdapter(purchaseStateAdapter);
                                        TabsBinding tabsBinding8 = this.binding;
                                        if (tabsBinding8 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            tabsBinding8 = null;
                                        }
                                        TabLayout tabs = tabsBinding8.tabLayout;
                                        ViewPager2 pager = tabsBinding8.viewPager;
                                        TabStrategyDispatcher tabStrategy = new TabStrategyDispatcher(9, this);
                                        // attach links tab selection and page scrolling both ways
                                        // and creates one tab per adapter item, configured by the
                                        // strategy that receives this activity.
                                        new TabLayoutMediator(tabs, pager, tabStrategy).attach();
                                        // Each collector receives this activity and is started
                                        // with launchWhenCreated in the lifecycle scope. It
                                        // therefore runs while the activity is at least created
                                        // and is cancelled when the activity is destroyed.
                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new PurchaseSkusFlowCollector(this));
                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new PurchaseDetailsFlowCollector(this));
                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new PurchaseResultFlowCollector(this));
                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new LoadingFlowCollector(this));
                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new CoinsFlowCollector(this));
                                        // Returning here is the only way out of the success path;
                                        // every failed lookup falls through to the throw.
                                        return;
                                    }
                                    missingId = R.id.view_pager;
                                } else {
                                    missingId = R.id.toolbar;
                                }
                            } else {
                                missingId = R.id.title_app;
                            }
                        } else {
                            missingId = R.id.text_coins;
                        }
                    } else {
                        missingId = R.id.tabLayout;
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // endConnection runs before super.onDestroy, in addition to the call already made in
        // onStop.
        BillingService billingService;
        BillingService billingService2 = this.billingService;
        if (billingService2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingService");
            billingService = null;
        } else {
            billingService = billingService2;
        }
        billingService.endConnection();
        super.onDestroy();
    }

    @Override
    public final void onRestart() {
        // onRestart always follows an onStop, which ended the connection, so the billing client is
        // set up again before the activity returns.
        super.onRestart();
        BillingService billingService = this.billingService;
        if (billingService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingService");
            billingService = null;
        }
        billingService.initBillingClient();
    }

    @Override
    public final void onStop() {
        // Ending the connection on every stop keeps it closed while the activity is stopped;
        // onRestart sets it up again.
        super.onStop();
        BillingService billingService = this.billingService;
        if (billingService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingService");
            billingService = null;
        }
        billingService.endConnection();
    }

    public final PurchaseViewModel getViewModel() {
        // The first call creates the ViewModel through the store, factory and extras lambdas.
        // Later calls return the same instance held in this activity's ViewModelStore.
        return (PurchaseViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onPurchasePending() {
        // runOnUiThread runs the runnable at once when already on the main thread and otherwise
        // posts it there. The runnable carries this activity and the pending-purchase text.
        runOnUiThread(new ActionRunnable(9, this,
                "Your purchase is in pending state. Please wait sometime. We will notify you after complete your purchase."));
    }

    @Override
    public final void onPurchaseCompleted(Purchase purchase) {
        handlePurchase(purchase);
    }

    /**
     * Sets the ViewModel's loading flag to true before observing. It then collects the
     * repository's flow for this purchase in the ViewModel's scope, handing each emission to
     * PurchaseObserveCollector. The collection therefore stops when the ViewModel is cleared, not
     * when this activity stops.
     */
    public final void handlePurchase(Purchase purchase) {
        PurchaseViewModel viewModel = getViewModel();
        viewModel.getClass();
        viewModel.mutableLoading.setValue(Boolean.TRUE);
        Flow purchaseFlow = viewModel.repository.observePurchase(purchase);
        FlowKt.launchIn(FlowKt.onEach(purchaseFlow, new PurchaseObserveCollector(viewModel)), ViewModelKt.getViewModelScope(viewModel));
    }

    @Override
    public final void onPurchasedProductAdded(String productId) {
    }

    @Override
    public final void onBillingError(String error) {
    }

    @Override
    public final void showMessage(String message) {
        // Needs the binding from onCreate; before it exists, the intrinsic throws instead of
        // showing anything.
        TabsBinding tabsBinding = this.binding;
        if (tabsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabsBinding = null;
        }
        ConstraintLayout rootLayout = tabsBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "rootLayout");
        NavigationExtKt.showSnackbar(rootLayout, message);
    }
}
