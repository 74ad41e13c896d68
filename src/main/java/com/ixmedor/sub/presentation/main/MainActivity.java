/*
 * MainActivity hosts the main screen. It binds the layout by hand, wires Navigation to the bottom
 * bar, drawer and toolbar through a KeepStateNavigator, and starts coroutines that collect view
 * model flows while it is started. It also receives the billing callbacks. Loaded product lists go
 * into MyApplication statics, and package or subscription ids taken from the launch intent in
 * onCreate wait in fields until onProductsLoaded turns them into dialogs. Purchases go to one of
 * two view model flows, chosen by product id. SharedPrefs holds counters and one-shot flags that
 * onStart, onResume and onProductsLoaded read and clear.
 */
package com.ixmedor.sub.presentation.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.TaskStackBuilder;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.MyApplication;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.UserData;

import app.billing.service.BillingCallbacks;
import billing.BillingService;
import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.binding.MainActivityBinding;
import databinding.MainToolbarBinding;
import app.binding.NavHeaderBinding;
import app.dialog.InviteDialogFragment;
import app.dialog.MessageDialog;
import app.image.ImageLoaders;
import app.image.NavigationExtKt;
import app.auth.ClickHandler;
import kotlin.jvm.internal.Reflection;
import mainscreen.BaseActivity;
import app.main.coroutines.BonusFlowCollector;
import mainscreen.FetchSubscriptionsCoroutine;
import app.main.coroutines.FetchUserInfoCoroutine;
import app.main.coroutines.InviteFlowCollector;
import app.main.coroutines.LifetimeFlowCollector;
import mainscreen.ProcessPurchaseCoroutine;
import mainscreen.ProcessSubscriptionCoroutine;
import app.main.coroutines.ProgressFlowCollector;
import app.main.coroutines.RegisterFlowsCampaignCollector;
import app.main.coroutines.RegisterFlowsCoroutine;
import app.main.coroutines.RegisterFlowsProductCoroutine;
import app.main.coroutines.RegisterFlowsPurchaseCoroutine;
import app.main.coroutines.RegisterFlowsSkusCoroutine;
import app.main.coroutines.RegisterFlowsSnackbarCollector;
import app.main.coroutines.SpecialOfferFlowCollector;
import app.main.coroutines.UserStateFlowCollector;
import mainscreen.WatchAgainListener;
import app.banner.KeepStateNavigator;
import app.prefs.SharedPrefs;
import app.dialogs.PromoState;
import app.boost.ViewModelUtils;
import app.fragment.RunnableTask;
import app.pricing.AnalyticsUtil;
import app.pricing.ClickGuard;
import task.ShowMessageRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class MainActivity extends BaseActivity implements BillingCallbacks, NavigationView.OnNavigationItemSelectedListener {

    public static final int NO_FLAG = 0;

    /**
     * Assigned in onCreate only after every required view has been found, so anything that reads
     * it earlier sees null.
     */
    public MainActivityBinding binding;

    /**
     * Assigned inside a try in onCreate; if inflating the header fails it stays null, and
     * bindUserData then fails on its first header access and skips the rest.
     */
    public NavHeaderBinding headerBinding;

    /**
     * Taken from the nav host in fragment_container during onCreate; onSupportNavigateUp and the
     * bottom bar listener both drive it.
     */
    public NavController navController;

    /**
     * Used to launch purchases, and closed in onStop/onDestroy and reopened in onRestart;
     * connection calls are wrapped so a failure is only printed.
     */
    public BillingService billingService;

    /**
     * Built in onCreate with the four tab destinations as top level and the drawer as the openable
     * layout; onSupportNavigateUp reads both parts.
     */
    public AppBarConfiguration appBarConfiguration;

    public Gson gson;

    public SharedPrefs sharedPref;

    public PromoState remoteConfig;

    /** remoteConfig under the name the bonus chain reads. */
    public final PromoState getBonusDialogEvent() {
        return remoteConfig;
    }

    public AnalyticsUtil analyticUtil;

    /**
     * Receives the exceptions caught while reading the instant offer and while showing the
     * watch-again dialog.
     */
    public FirebaseCrashlytics firebaseCrashlytics;

    public boolean isDialogPending;

    /**
     * Filled from the "purchase_package_id" extra in onCreate and cleared once in-app products
     * load, because the package dialog needs the product details to exist first.
     */
    public String pendingPackageId;

    /**
     * Filled from the "subscription_dialog" extra in onCreate and cleared once subscription
     * products load, then passed to launchSubscriptionPurchase.
     */
    public String pendingSubscriptionId;

    /**
     * Resolves the view model on first getValue through the three provider objects, so it lives in
     * this activity's ViewModelStore and outlasts configuration changes.
     */
    public final ViewModelLazy<MainViewModel> viewModelLazy;

    /**
     * Grows with every purchase callback and is never cleared or de-duplicated; the whole list is
     * handed to the view model after each addition.
     */
    public ArrayList<String> purchasedProductIds;

    /**
     * Lets the open-count check in onProductsLoaded run once per activity instance, even if in-app
     * products are delivered again.
     */
    public boolean isFirstLaunch;

    public MainActivity() {
        // Nothing is created here: ViewModelLazy calls the store, factory and extras providers
        // only when getViewModel is first called.
        DefaultViewModelFactoryProvider factoryProvider = new DefaultViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider, new ViewModelExtrasProvider(this));
        purchasedProductIds = new ArrayList<>();
        isFirstLaunch = true;
    }

    /**
     * Builds one ProductDetailsParams for the product and starts the billing flow with the stored
     * user id. "inapp" products need no offer token, "subs" products take the token of their first
     * offer, and any other type does nothing. Any exception, such as get(0) on an empty offer list
     * or a null product type in the switch, is printed and swallowed.
     */
    public static final void launchPurchaseFlow(MainActivity activity, ProductDetails productDetails) {
        try {
            String productType = productDetails.getProductType();
            switch (productType) {
                case "inapp": {
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                    paramsBuilder.setProductDetails(productDetails);
                    List paramsList = CollectionsKt.listOf(paramsBuilder.build());
                    BillingService service = activity.billingService;
                    String userId = activity.getSharedPref().getUserId();
                    // A missing user id is passed as an empty string rather than null.
                    service.launchBillingFlow(activity, userId != null ? userId : "", paramsList);
                    break;
                }
                case "subs": {
                    List offers = productDetails.getSubscriptionOfferDetails();
                    if (offers != null) {
                        // Only the first subscription offer is used; Play Billing needs its offer
                        // token to buy a subscription product.
                        ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                        if (offer != null) {
                            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                            paramsBuilder.setProductDetails(productDetails);
                            paramsBuilder.setOfferToken(offer.getOfferToken());
                            List paramsList = CollectionsKt.listOf(paramsBuilder.build());
                            BillingService service = activity.billingService;
                            String userId = activity.getSharedPref().getUserId();
                            service.launchBillingFlow(activity, userId != null ? userId : "", paramsList);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProductsLoaded(String productType, List products) {
        if (Objects.equals(productType, "inapp")) {
            MyApplication.inAppProducts = products;
            String packageId = this.pendingPackageId;
            if (packageId != null) {
                getViewModel().resetInAppDialog();
                getViewModel().showPackageDialog(packageId);
                this.pendingPackageId = null;
            } else if (isFirstLaunch) {
                // "app_opened" defaults to 1 and grows by one after each check. With the default
                // count of 10, an open count of 10 gives 10 % 10 == 0, so the offer is tried, and
                // 11 is stored; opens 20, 30 and so on match again.
                int openCount = getSharedPref().preferences.getInt("app_opened", 1);
                String showCount = getSharedPref().getString("PURCHASE_DIALOG_SHOW_COUNT");
                // The stored show count must parse as a nonzero integer; parseInt and the modulo
                // sit outside any try, so a non-numeric or zero value throws out of this callback.
                if (openCount % Integer.parseInt(showCount == null ? "10" : showCount) == 0) {
                    boolean clickedTooFast;
                    // ClickGuard.lastClickTime is a shared one-second debounce. If another guarded
                    // action happened in the last 1000 ms the offer is skipped for this launch;
                    // otherwise the timestamp is updated, which also blocks other guarded clicks
                    // for the next second.
                    if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) {
                        clickedTooFast = true;
                    } else {
                        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
                        clickedTooFast = false;
                    }
                    if (!clickedTooFast) {
                        try {
                            // With no stored offer the string is null, and Gson returns null for
                            // it, which leads to the snackbar branch.
                            String instantOfferJson = getSharedPref().preferences.getString("_instant_offer_", null);
                            ProductDto instantOfferProduct = (ProductDto) gson.fromJson(instantOfferJson, ProductDto.class);
                            if (instantOfferProduct != null) {
                                getViewModel().resetInAppDialog();
                                launchInstantOffer(instantOfferProduct);
                            } else {
                                String message = getString(R.string.msg_no_instant_offer);
                                showSnackbar(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            firebaseCrashlytics.recordException(e);
                        }
                    }
                }
                // The counter and the flag are updated whether or not the offer appeared, so a
                // skipped offer waits for the next matching open count.
                getSharedPref().storeInt(openCount + 1, "app_opened");
                isFirstLaunch = false;
            }
        } else if (Objects.equals(productType, "subs")) {
            MyApplication.subsProducts = products;
            String subscriptionId = this.pendingSubscriptionId;
            if (subscriptionId != null) {
                // Opened only here, after subscription details exist, and then cleared so a later
                // reload does not reopen it.
                launchSubscriptionPurchase(subscriptionId);
                this.pendingSubscriptionId = null;
            }
        }
        getViewModel().onProductsLoaded();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController controller = navController;
        AppBarConfiguration configuration = appBarConfiguration;
        Openable openableLayout = configuration.getOpenableLayout();
        NavDestination destination = controller.getCurrentDestination();
        Set<Integer> topLevelDestinations = configuration.getTopLevelDestinations();
        // Open the drawer when the current destination lies inside a top-level destination
        if (openableLayout != null && destination != null) {
            // The check climbs the parent chain, so a destination whose enclosing graph has a
            // top-level id also opens the drawer. At view_fragment, for example, the drawer opens
            // and true is returned without navigating.
            while (destination != null) {
                if (topLevelDestinations.contains(destination.getId())) {
                    openableLayout.open();
                    return true;
                }
                destination = destination.getParent();
            }
        }
        boolean navigatedUp;
        if (controller.getCurrentDestination() != null && controller.getPreviousBackStackEntry() == null) {
            // Only one entry on the back stack: restart the task at the parent destination through a deep link
            navigatedUp = false;
            NavDestination current = controller.getCurrentDestination();
            int childId = current.getId();
            NavGraph parent = current.getParent();
            // The climb looks for the first enclosing graph whose start destination is not the
            // child it came from. If the child is its graph's start destination, going up means
            // leaving that graph, so the search moves one level higher. If no such graph exists,
            // navigatedUp stays false and super decides.
            while (parent != null) {
                if (parent.getStartDestinationId() != childId) {
                    Bundle args = new Bundle();
                    Activity hostActivity = this;
                    // hostActivity is this and so is never null; the checks that matter are the
                    // intent and its data URI.
                    if (hostActivity != null && hostActivity.getIntent() != null
                            && hostActivity.getIntent().getData() != null) {
                        // The original intent and the arguments matched from its deep link, merged
                        // with the destination defaults, travel with the restarted task.
                        args.putParcelable("android-support-nav:controller:deepLinkIntent", hostActivity.getIntent());
                        NavDestination.DeepLinkMatch match = controller.getGraph().matchDeepLink(new NavDeepLinkRequest(hostActivity.getIntent()));
                        if (match != null) {
                            args.putAll(match.getDestination().addInDefaultArgs(match.getMatchingArgs()));
                        }
                    }
                    Context context = controller.getContext();
                    Intent intent;
                    // An activity context restarts its own class. Otherwise the package's launch
                    // intent is used, or an empty intent if there is none.
                    if (context instanceof Activity) {
                        intent = new Intent(context, context.getClass());
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    // NEW_TASK plus CLEAR_TASK replaces the current task with the one about to be
                    // built.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    NavGraph graph = controller.getGraph();
                    if (graph == null) {
                        throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                    }
                    int parentId = parent.getId();
                    NavDestination target = null;
                    // Breadth-first search from the root graph for the destination whose id is
                    // parentId; it stops at the first match and throws below if nothing matches.
                    ArrayDeque<NavDestination> queue = new ArrayDeque<>();
                    queue.add(graph);
                    while (!queue.isEmpty() && target == null) {
                        NavDestination node = queue.poll();
                        if (node.getId() == parentId) {
                            target = node;
                            continue;
                        }
                        if (node instanceof NavGraph) {
                            Iterator<NavDestination> children = ((NavGraph) node).iterator();
                            while (children.hasNext()) {
                                queue.add((NavDestination) children.next());
                            }
                        }
                    }
                    if (target == null) {
                        String displayName = NavDestination.getDisplayName(context, parentId);
                        throw new IllegalArgumentException("Navigation destination " + displayName
                                + " cannot be found in the navigation graph " + graph);
                    }
                    // buildDeepLinkIds gives the chain of ids from the root graph down to the
                    // target, which the restarted NavController uses to rebuild its back stack.
                    intent.putExtra("android-support-nav:controller:deepLinkIds", target.buildDeepLinkIds());
                    intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }
                    // addParentStack puts any manifest-declared parent activities before the
                    // target intent, and every intent in the stack then carries the original
                    // deep-link intent.
                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                    Intent startIntent = new Intent(intent);
                    ComponentName component = startIntent.getComponent();
                    if (component == null) {
                        component = startIntent.resolveActivity(context.getPackageManager());
                    }
                    if (component != null) {
                        taskStackBuilder.addParentStack(component);
                    }
                    taskStackBuilder.addNextIntent(startIntent);
                    for (int i = 0; i < taskStackBuilder.getIntentCount(); i++) {
                        taskStackBuilder.editIntentAt(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                    }
                    taskStackBuilder.startActivities();
                    Activity finishingActivity = hostActivity;
                    if (finishingActivity != null) {
                        // This instance is finished after the new task is started, so it does not
                        // stay behind the rebuilt stack.
                        finishingActivity.finish();
                    }
                    navigatedUp = true;
                    break;
                }
                childId = parent.getId();
                parent = parent.getParent();
            }
        } else {
            navigatedUp = controller.navigateUp();
        }
        return navigatedUp || super.onSupportNavigateUp();
    }

    /**
     * Looks up the loaded in-app ProductDetails whose product id equals the offer's, and passes
     * the first match to the view model together with the DTO. If nothing matches, including when
     * the list is empty, a snackbar is shown instead. Exceptions, for example from iterating a
     * null product list, are printed and swallowed.
     */
    public final void launchInstantOffer(ProductDto instantOfferProduct) {
        try {
            ArrayList<Object> matchingProducts = new ArrayList<>();
            for (Object product : MyApplication.inAppProducts) {
                if (Objects.equals(((ProductDetails) product).getProductId(), instantOfferProduct.getProductId())) {
                    matchingProducts.add(product);
                }
            }
            if (matchingProducts.isEmpty()) {
                String message = getString(R.string.msg_no_instant_offer);
                NavigationExtKt.showSnackbar(binding.rootLayout, message);
            } else {
                getViewModel().setProductWithDetails(instantOfferProduct, (ProductDetails) matchingProducts.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An explicit id opens that subscription dialog directly. With null, the last shown product id
     * (subscribe01 by default) is reused and rotated on every third call. The order is subscribe01
     * to weekly_pack to monthly_pack and back to subscribe01, and an unknown stored id becomes
     * empty, so no dialog is shown.
     */
    public final void launchSubscriptionPurchase(String subscriptionId) {
        if (subscriptionId == null) {
            String productId = getSharedPref().preferences.getString("_last_shown_subs_product_id_", null);
            if (productId == null) {
                productId = "com.ixmedor.get_sub.subscribe01";
            }
            SharedPreferences preferences = getSharedPref().preferences;
            // The counter defaults to 1. Calls with counts 1 and 2 keep the stored id; at count 3
            // subscribe01 becomes weekly_pack, which is shown and saved, and the counter becomes
            // 4.
            int changeCount = preferences.getInt("_subs_product_change_count_", 1);
            // Every third time the next subscription product in the cycle is shown
            if (changeCount % 3 == 0) {
                switch (productId) {
                    case "com.ixmedor.get_sub.subscribe01":
                        productId = "com.ixmedor.get_sub.weekly_pack";
                        break;
                    case "com.ixmedor.get_sub.weekly_pack":
                        productId = "com.ixmedor.get_sub.monthly_pack";
                        break;
                    case "com.ixmedor.get_sub.monthly_pack":
                        productId = "com.ixmedor.get_sub.subscribe01";
                        break;
                    default:
                        productId = "";
                        break;
                }
            }
            // The counter advances on every null call, even when the resulting id is empty and no
            // dialog opens.
            getSharedPref().preferences.edit().putInt("_subs_product_change_count_", changeCount + 1).apply();
            if (productId.length() > 0) {
                getViewModel().resetSubsDialog();
                getViewModel().showSubscriptionDialog(productId);
                // The last shown id is saved only when a dialog was actually requested, so the
                // next rotation starts from it.
                ViewModelUtils.putStringPref(getSharedPref().preferences, "_last_shown_subs_product_id_", productId);
            }
        } else {
            getViewModel().resetSubsDialog();
            getViewModel().showSubscriptionDialog(subscriptionId);
        }
    }

    /**
     * Fills the toolbar coin count, the drawer header's name, email, picture and premium badge,
     * the invite bonus label, the fire animation and the promotion toggle. One try surrounds all
     * of it, so a failure at any step skips every later step; only the gif load has its own try.
     */
    public final void bindUserData(UserData userData) {
        try {
            binding.mainToolBar.textCoins.setText(String.valueOf(userData.getCoins()));
            headerBinding.textName.setText(userData.getName());
            headerBinding.textEmail.setText(userData.getEmail());
            AppCompatImageView imageUser = headerBinding.imageUser;
            ImageLoaders.loadImage(imageUser, this, userData.getPicture());
            View cardImage = headerBinding.cardImage;
            cardImage.setVisibility(View.VISIBLE);
            // The badge is made INVISIBLE rather than GONE, so the header layout keeps its space.
            if (getSharedPref().isPremium()) {
                View iconPremium = headerBinding.iconPremium;
                iconPremium.setVisibility(View.VISIBLE);
            } else {
                View iconPremium = headerBinding.iconPremium;
                iconPremium.setVisibility(View.INVISIBLE);
            }
            // The invite item's action view must exist or requireNonNull throws. If
            // REFER_BONUS_COINS is missing, string concatenation makes the label read "+null".
            View inviteView = binding.navigationDrawer.getMenu().findItem(R.id.invite).getActionView();
            Objects.requireNonNull(inviteView);
            ((TextView) inviteView.findViewById(R.id.coin_text))
                    .setText("+" + getSharedPref().getString("REFER_BONUS_COINS"));
            View specialOfferView = binding.navigationDrawer.getMenu().findItem(R.id.special_offer).getActionView();
            Objects.requireNonNull(specialOfferView);
            AppCompatImageView fireImage = (AppCompatImageView) specialOfferView.findViewById(R.id.image_fire);
            try {
                // Load the fire animation as a gif
                Glide.with(this).asGif().load(R.drawable.gif_fire).into(fireImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            View promotionView = binding.navigationDrawer.getMenu().findItem(R.id.promotion).getActionView();
            Objects.requireNonNull(promotionView);
            ImageView promotionSwitch = (ImageView) promotionView.findViewById(R.id.switch_id);
            // The promotion state defaults to true, so the toggle shows as on until a false value
            // is stored.
            if (getSharedPref().preferences.getBoolean("_promotion_state_", true)) {
                promotionSwitch.setImageResource(R.drawable.ic_toggle_on);
            } else {
                promotionSwitch.setImageResource(R.drawable.ic_toggle_off);
            }
            promotionSwitch.setOnClickListener(new ActionClickListener2(6, this, promotionSwitch));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        new Handler(Looper.getMainLooper()).postDelayed(new RunnableTask(8, item, this), 200L);
        binding.drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back closes an open start-edge drawer first; only a closed drawer lets the activity
        // handle back.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and each required view is looked up in order.
        // The labeled block is left at the first missing one, and missingId with missingParent
        // then names it in the exception thrown after the block; only a complete set reaches the
        // return.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Id and parent of the first required view that cannot be found
        int missingId = R.id.bottom_app_bar;
        View missingParent = root;
        bindViews:
        {
            if (ViewBindings.findChildViewById(root, R.id.bottom_app_bar) == null) {
                break bindViews;
            }
            missingId = R.id.bottom_coordinator;
            if (ViewBindings.findChildViewById(root, R.id.bottom_coordinator) == null) {
                break bindViews;
            }
            missingId = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(root, R.id.bottom_navigation);
            if (bottomNavigation == null) {
                break bindViews;
            }
            missingId = R.id.btn_fab;
            FloatingActionButton btnFab = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.btn_fab);
            if (btnFab == null) {
                break bindViews;
            }
            missingId = R.id.card_progress_bar;
            if (ViewBindings.findChildViewById(root, R.id.card_progress_bar) == null) {
                break bindViews;
            }
            missingId = R.id.drawer_layout;
            DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(root, R.id.drawer_layout);
            if (drawerLayout == null) {
                break bindViews;
            }
            missingId = R.id.main_tool_bar;
            View toolBarView = ViewBindings.findChildViewById(root, R.id.main_tool_bar);
            if (toolBarView == null) {
                break bindViews;
            }
            // Toolbar children are looked up inside the toolbar view, so missingParent switches to
            // it for the error message and switches back to root at the drawer lookup.
            missingParent = toolBarView;
            missingId = R.id.btn_gift;
            AppCompatImageView btnGift = (AppCompatImageView) ViewBindings.findChildViewById(toolBarView, R.id.btn_gift);
            if (btnGift == null) {
                break bindViews;
            }
            missingId = R.id.btn_premium;
            AppCompatImageView btnPremium = (AppCompatImageView) ViewBindings.findChildViewById(toolBarView, R.id.btn_premium);
            if (btnPremium == null) {
                break bindViews;
            }
            // The toolbar root must be an AppBarLayout or the cast throws. It is passed twice to
            // MainToolbarBinding, as the binding root and as the app bar.
            AppBarLayout appBarLayout = (AppBarLayout) toolBarView;
            missingId = R.id.main_toolbar;
            MaterialToolbar mainToolbar = (MaterialToolbar) ViewBindings.findChildViewById(toolBarView, R.id.main_toolbar);
            if (mainToolbar == null) {
                break bindViews;
            }
            missingId = R.id.text_coins;
            AppCompatTextView textCoins = (AppCompatTextView) ViewBindings.findChildViewById(toolBarView, R.id.text_coins);
            if (textCoins == null) {
                break bindViews;
            }
            missingId = R.id.title_app;
            AppCompatTextView titleApp = (AppCompatTextView) ViewBindings.findChildViewById(toolBarView, R.id.title_app);
            if (titleApp == null) {
                break bindViews;
            }
            MainToolbarBinding toolbarBinding = new MainToolbarBinding(appBarLayout, btnGift, btnPremium, appBarLayout,
                    mainToolbar, textCoins, titleApp);
            missingParent = root;
            missingId = R.id.navigation_drawer;
            NavigationView navigationDrawer = (NavigationView) ViewBindings.findChildViewById(root, R.id.navigation_drawer);
            if (navigationDrawer == null) {
                break bindViews;
            }
            missingId = R.id.progress_bar;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(root, R.id.progress_bar);
            if (progressBar == null) {
                break bindViews;
            }
            // The inflated root must be a CoordinatorLayout; it serves both as the binding root
            // and as rootLayout, where snackbars are shown.
            androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout =
                    (androidx.coordinatorlayout.widget.CoordinatorLayout) root;
            binding = new MainActivityBinding(rootLayout, bottomNavigation, btnFab, drawerLayout, toolbarBinding,
                    navigationDrawer, progressBar, rootLayout);
            setContentView(rootLayout);
            // The toolbar becomes the support action bar before setupActionBarWithNavController,
            // which needs one.
            getDelegate().setSupportActionBar(binding.mainToolBar.mainToolbar);

            // Each extra is read both through getStringExtra and through the extras bundle; when
            // both are present the getStringExtra value is preferred.
            String purchasePackageExtra = getIntent().getStringExtra("purchase_package_id");
            Bundle extras = getIntent().getExtras();
            String purchasePackageId = extras != null ? extras.getString("purchase_package_id") : null;
            String inviteDialogExtra = getIntent().getStringExtra("invite_dialog");
            Bundle inviteExtras = getIntent().getExtras();
            String inviteDialog = inviteExtras != null ? inviteExtras.getString("invite_dialog") : null;
            String subscriptionDialogExtra = getIntent().getStringExtra("subscription_dialog");
            Bundle subscriptionExtras = getIntent().getExtras();
            String subscriptionDialog = subscriptionExtras != null
                    ? subscriptionExtras.getString("subscription_dialog") : null;
            // Only ids are stored here; the matching dialogs open later in onProductsLoaded, once
            // billing has returned the product details they need.
            if (getIntent().getExtras() != null) {
                try {
                    if (purchasePackageExtra != null || purchasePackageId != null) {
                        pendingPackageId = purchasePackageExtra == null ? purchasePackageId : purchasePackageExtra;
                    }
                    if (inviteDialogExtra != null || inviteDialog != null) {
                        // The invite dialog is shown half a second later through the fragment
                        // manager under the tag "TAG_INVITE_DIALOG".
                        new Handler(Looper.getMainLooper()).postDelayed(() -> new InviteDialogFragment()
                                .show(getSupportFragmentManager(), "TAG_INVITE_DIALOG"), 500L);
                    }
                    if (subscriptionDialogExtra != null || subscriptionDialog != null) {
                        pendingSubscriptionId = subscriptionDialogExtra == null ? subscriptionDialog
                                : subscriptionDialogExtra;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            binding.bottomNavigation.setBackground(null);
            // The menu item at index 2 is disabled so it cannot be selected.
            binding.bottomNavigation.getMenu().getItem(2).setEnabled(false);

            View navHostView;
            // On API 28 and above requireViewById throws by itself; older versions make the same
            // check by hand.
            if (Build.VERSION.SDK_INT >= 28) {
                navHostView = ActivityCompat.requireViewById(this, R.id.fragment_container);
            } else {
                navHostView = findViewById(R.id.fragment_container);
                if (navHostView == null) {
                    throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                }
            }
            NavController controller = Navigation.findNavController(navHostView);
            if (controller == null) {
                throw new IllegalStateException("Activity " + this
                        + " does not have a NavController set on 2131362205");
            }
            navController = controller;
            Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            Objects.requireNonNull(navHostFragment);
            FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
            // The navigator is added to the provider before the graph is inflated, because
            // inflation resolves each destination's navigator through this provider.
            KeepStateNavigator keepStateNavigator = new KeepStateNavigator(this, childFragmentManager);
            NavigatorProvider navigatorProvider = navController.getNavigatorProvider();
            navigatorProvider.addNavigator(keepStateNavigator);
            NavInflater navInflater = navController.getNavInflater();
            NavGraph navGraph = navInflater.inflate(R.navigation.nav_graph);
            // ACTIVITY_START_FRAGMENT chooses the start tab. A missing or unknown value starts on
            // view_fragment, and the start destination has to be set before setGraph.
            String startFragment = getIntent().getStringExtra("ACTIVITY_START_FRAGMENT");
            if (startFragment != null) {
                switch (startFragment) {
                    case "SUBSCRIBE":
                        navGraph.setStartDestination(R.id.subscribe_fragment);
                        break;
                    case "LIKE":
                        navGraph.setStartDestination(R.id.like_and_comment_fragment);
                        break;
                    case "CAMPAIGN":
                        navGraph.setStartDestination(R.id.campaign_fragment);
                        break;
                    default:
                        navGraph.setStartDestination(R.id.view_fragment);
                        break;
                }
            } else {
                navGraph.setStartDestination(R.id.view_fragment);
            }
            navController.setGraph(navGraph, null);
            // The four tab destinations are top level, so the toolbar shows the drawer icon there
            // instead of an up arrow; onSupportNavigateUp uses the same set.
            int[] topLevelDestinationIds = {R.id.view_fragment, R.id.like_and_comment_fragment,
                    R.id.subscribe_fragment, R.id.campaign_fragment};
            HashSet<Integer> topLevelDestinations = new HashSet<>();
            for (int i = 0; i < 4; i++) {
                topLevelDestinations.add(topLevelDestinationIds[i]);
            }
            appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(binding.drawerLayout).build();
            try {
                LayoutInflater layoutInflater = getLayoutInflater();
                // Any failure here is printed and leaves headerBinding null, which later makes
                // bindUserData skip its work.
                NavHeaderBinding header = headerBinding = NavHeaderBinding.inflate(layoutInflater,
                        binding.navigationDrawer);
                // Attach the header layout to the drawer menu
                ConstraintLayout headerRoot = header.root;
                binding.navigationDrawer.addHeaderView(headerRoot);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
            BottomNavigationView navigationBar = binding.bottomNavigation;
            NavController bottomNavController = navController;
            // setupWithNavController also installs an item listener; the one set next replaces it,
            // while the selection highlighting on destination change stays.
            NavigationUI.setupWithNavController(navigationBar, bottomNavController);
            // KeepStateNavigator puts no tab switch on the back stack, so a switch counts as
            // selected whether or not the current destination changed.
            // The tab switch uses the options of the NavigationUI the code was written for (single top, pop up to the
            // start tab); today's onNavDestinationSelected also saves/restores back stacks, and going back to the
            // start tab then restores nothing and shows the previous tab's fragment.
            navigationBar.setOnItemSelectedListener(selected -> {
                // From view_fragment, tapping the campaign tab pops back to the start destination
                // and then opens campaign_fragment; tapping a tab that is already current reuses
                // its entry instead of stacking a copy.
                bottomNavController.navigate(selected.getItemId(), null, new androidx.navigation.NavOptions.Builder()
                        .setLaunchSingleTop(true).setPopUpTo(bottomNavController.getGraph().getStartDestinationId(), false).build());
                return true;
            });
            // Drawer items are routed to onNavigationItemSelected.
            binding.navigationDrawer.setNavigationItemSelectedListener(this);
            binding.mainToolBar.btnPremium.setOnClickListener(new ClickHandler(11, this));
            binding.btnFab.setOnClickListener(new ClickDispatcher2(17, this));
            binding.mainToolBar.btnGift.setOnClickListener(new ClickDispatcher(17, this));
            binding.mainToolBar.textCoins.setOnClickListener(new ActionClickListener(this, 12));
            // Start collecting the view model flows in the lifecycle scope
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new RegisterFlowsCoroutine(this, null));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> new BonusFlowCollector(this).collect(continuation));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> new ProgressFlowCollector(this).collect(continuation));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> new InviteFlowCollector(this).collect(continuation));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> new SpecialOfferFlowCollector(this).collect(continuation));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> new UserStateFlowCollector(this).collect(continuation));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> new LifetimeFlowCollector(this).collect(continuation));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new RegisterFlowsCampaignCollector(this, null));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new RegisterFlowsSnackbarCollector(this, null));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new RegisterFlowsPurchaseCoroutine(this, null));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new RegisterFlowsSkusCoroutine(this, null));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new RegisterFlowsProductCoroutine(this, null));
            try {
                AppCompatImageView giftButton = binding.mainToolBar.btnGift;
                ImageLoaders.loadDrawable(giftButton, this, R.drawable.ic_gift);
                AppCompatImageView premiumButton = binding.mainToolBar.btnPremium;
                ImageLoaders.loadDrawable(premiumButton, this, R.drawable.gif_diamond);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These two collections run in viewModelScope rather than the lifecycle scope, so they
            // keep going while the activity is stopped. Because the view model outlasts
            // configuration changes, each new onCreate adds another pair to the same scope.
            MainViewModel viewModel = getViewModel();
            Flow userInfoFlow = viewModel.getFetchUserInfoUseCase().accountFlow();
            FetchUserInfoCoroutine userInfoCollector = new FetchUserInfoCoroutine(viewModel, true, null);
            FlowKt.launchIn(FlowKt.onEach(userInfoFlow, userInfoCollector), ViewModelKt.getViewModelScope(viewModel));
            MainViewModel subscriptionsViewModel = getViewModel();
            Flow subscriptionsFlow = subscriptionsViewModel.getFetchSubscriptionsUseCase().localFlow();
            // The billing ids go to loadingFlow, which builds the billing service.
            FetchSubscriptionsCoroutine subscriptionsCollector = new FetchSubscriptionsCoroutine(subscriptionsViewModel, null);
            FlowKt.launchIn(FlowKt.onEach(subscriptionsFlow, subscriptionsCollector), ViewModelKt.getViewModelScope(subscriptionsViewModel));
            return;
        }
        // Reached only through a break above; getResourceName turns the missing id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingParent.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            billingService.endConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            billingService.startConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.mainToolBar.textCoins.setText(String.valueOf(getSharedPref().preferences.getInt("_user_coin_", 0)));
        if (getSharedPref().preferences.getString("_show_watch_again_dialog_", null) != null) {
            String campaignJson = getSharedPref().preferences.getString("_show_watch_again_dialog_", null);
            // The stored JSON must parse to a campaign: parsing and requireNonNull sit outside the
            // try, so a value that yields null or fails to parse throws from onResume before the
            // key is cleared.
            CampaignData campaign = (CampaignData) new Gson().fromJson(campaignJson, CampaignData.class);
            Objects.requireNonNull(campaign);
            try {
                MessageDialog dialog = new MessageDialog();
                // For a view duration of 30, the message reads "…at least 30 second before
                // subscribe…".
                String message = String.format("You need to watch video at least %s second before subscribe, like and comment. Please watch video again.",
                        Arrays.copyOf(new Object[]{Integer.valueOf(campaign.getViewDuration())}, 1));
                dialog.setContent("Not enough watching time", message, "Watch Again", "Report");
                dialog.selectionListener = new WatchAgainListener(this, campaign);
                dialog.show(getSupportFragmentManager(), "Delete Campaign");
            } catch (Exception e) {
                firebaseCrashlytics.recordException(e);
                e.printStackTrace();
            }
            ViewModelUtils.putStringPref(getSharedPref().preferences, "_show_watch_again_dialog_", null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            if (getSharedPref().preferences.getBoolean("_show_instant_data_", false)) {
                getSharedPref().preferences.edit().putBoolean("_show_instant_data_", false).apply();
                String instantOfferJson = getSharedPref().preferences.getString("_instant_offer_", null);
                if (instantOfferJson == null) {
                    instantOfferJson = "[]";
                }
                ProductDto instantOfferProduct = (ProductDto) gson.fromJson(instantOfferJson, ProductDto.class);
                if (instantOfferProduct != null) {
                    getViewModel().resetInAppDialog();
                    launchInstantOffer(instantOfferProduct);
                } else {
                    String message = getString(R.string.msg_no_instant_offer);
                    showSnackbar(message);
                }
            } else if (getSharedPref().preferences.getBoolean("_show_lifetime_data_", false)) {
                getSharedPref().preferences.edit().putBoolean("_show_lifetime_data_", false).apply();
                // Premium users skip the prompt; others get the rotating subscription choice from
                // launchSubscriptionPurchase(null).
                if (!getSharedPref().isPremium()) {
                    launchSubscriptionPurchase(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            billingService.endConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPurchasedProductAdded(String productId) {
        purchasedProductIds.add(productId);
        getViewModel().setPurchasedProducts(purchasedProductIds);
    }

    @Override
    public final void onPurchaseCompleted(Purchase purchase) {
        onPurchaseUpdated(purchase);
    }

    /**
     * Only the first product id is examined, so the purchase must list at least one. Weekly,
     * monthly and yearly pack ids are recorded and go through the session manager to
     * ProcessPurchaseCoroutine. Every other id sets premium state at once and goes through the
     * user repository to ProcessSubscriptionCoroutine, and only subscribe01 among them is
     * recorded. A monthly_pack purchase takes the second route, and a subscribe01 purchase takes
     * the first route and is recorded.
     */
    public final void onPurchaseUpdated(Purchase purchase) {
        if (!Objects.equals(purchase.getProducts().get(0), "com.ixmedor.get_sub.weekly_pack")
                && !Objects.equals(purchase.getProducts().get(0), "com.ixmedor.get_sub.monthly_pack")
                && !Objects.equals(purchase.getProducts().get(0), "com.ixmedor.get_sub.yearly_pack")) {
            if (Objects.equals(purchase.getProducts().get(0), "com.ixmedor.get_sub.subscribe01")) {
                purchasedProductIds.add(purchase.getProducts().get(0));
                getViewModel().setPurchasedProducts(purchasedProductIds);
            }
            MainViewModel viewModel = getViewModel();
            // Premium state becomes true before the backend's answer arrives.
            viewModel.getPremiumState().setValue(Boolean.TRUE);
            Flow purchaseFlow = viewModel.getUserRepository().observePurchase(purchase);
            // The backend's answer goes to errorFlow, which processes the purchase.
            ProcessSubscriptionCoroutine collector = new ProcessSubscriptionCoroutine(viewModel, null);
            FlowKt.launchIn(FlowKt.onEach(purchaseFlow, collector), ViewModelKt.getViewModelScope(viewModel));
        } else {
            purchasedProductIds.add(purchase.getProducts().get(0));
            getViewModel().setPurchasedProducts(purchasedProductIds);
            MainViewModel viewModel = getViewModel();
            Flow purchaseFlow = viewModel.getSessionManager().observePurchaseUpdate(purchase);
            ProcessPurchaseCoroutine collector = new ProcessPurchaseCoroutine(viewModel, null);
            FlowKt.launchIn(FlowKt.onEach(purchaseFlow, collector), ViewModelKt.getViewModelScope(viewModel));
        }
    }

    @Override
    public final void onPurchasePending() {
        // runOnUiThread runs the message at once when already on the main thread and otherwise
        // posts it there.
        runOnUiThread(new ShowMessageRunnable(5, this,
                "Your purchase is in pending state. Please wait sometime. We will notify you after complete your purchase."));
    }

    public final AnalyticsUtil getAnalyticUtil() {
        return analyticUtil;
    }

    public final SharedPrefs getSharedPref() {
        return sharedPref;
    }

    public final MainViewModel getViewModel() {
        // Creates or fetches the view model on first use; this must happen after the activity is
        // attached, because the providers read its store and defaults.
        return viewModelLazy.getValue();
    }

    public final void showSnackbar(String message) {
        // Needs binding, so it works only after onCreate has bound the views.
        NavigationExtKt.showSnackbar(binding.rootLayout, message);
    }

    @Override
    public final void onBillingError(String message) {
    }

    @Override
    public final void showMessage(String message) {
        onPurchaseCancelled(message);
    }

    public final void onPurchaseCancelled(String message) {
    }

    /** launchPurchaseFlow on the activity itself, as the lifetime offer collector calls it. */
    public final void launchPurchaseFlow(ProductDetails productDetails) {
        // The instance overload delegates to the static version with this activity.
        launchPurchaseFlow(this, productDetails);
    }
}
