/*
 * Runs a screen that lists campaigns and buyable boost packs, shows coin and counter totals and
 * starts Play Billing purchases. onCreate inflates the layout and checks each required view by id.
 * It then wires two Flexbox lists, an optional guide, click listeners and seven collectors that
 * react to LinkViewModel state while the activity is started. Adapter callbacks return here: a
 * chosen campaign goes as JSON to the create screen, and a chosen in-app pack opens the billing
 * flow. Billing callbacks store product lists, hand purchases to the view model or show snackbars.
 * Billing ends in onStop and onDestroy and restarts in onRestart, and adapter listeners live from
 * onStart to onDestroy.
 */
package com.ixmedor.sub.presentation.link;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.MyApplication;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.domain.entities.YtLinkData;

import app.pricing.AnalyticsUtil;
import app.auth.ClickHandler;
import app.billing.service.BillingCallbacks;
import billing.BillingService;
import campaign.CampaignType;
import app.click.ActionClickListener;
import app.click.ActionRunnable;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.binding.AppBarBinding;
import app.binding.SearchBinding;
import app.binding.WalletContentBinding;
import app.image.NavigationExtKt;
import app.image.ViewStateHelper;
import app.mapper.Mappers;
import app.link.flow.BoostFlowCollector;
import app.link.flow.CardVisibilityCollector;
import app.link.flow.ChannelCollector;
import app.link.flow.ErrorCollector;
import linkflow.Hilt_LinkActivity;
import app.link.flow.ProductSkusCollector;
import app.link.flow.PurchaseFlowCollector;
import app.link.flow.PurchaseFlowTask;
import app.link.flow.SubscriptionProgressCollector;
import app.prefs.SharedPrefs;
import premium.PremiumStatus;
import app.state.UiStateHolder;
import hint.HintTarget;
import hint.HintView;
import hint.ViewHintTarget;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Acts as its own listener for both adapters, for wallet-card clicks and for billing results, so
 * those callbacks rely on the binding and services being ready; the adapters reach it only while
 * their listener field points here, from onStart until onDestroy.
 */
public final class LinkActivity extends Hilt_LinkActivity implements CampaignAdapter.CampaignListener, View.OnClickListener, BillingCallbacks, BoostAdapter.BoostAdapterListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * The service fields below are not assigned anywhere in this class. They must be filled before
     * onCreate, which hands both adapters to their lists, and before onStart, which registers this
     * activity on them. onStop, onRestart and onDestroy also call billingService directly.
     */
    public SharedPrefs sharedPref;
    public Gson gson;
    public CampaignAdapter historyAdapter;
    public BoostAdapter boostAdapter;
    public AnalyticsUtil analyticUtil;
    public BillingService billingService;
    /**
     * Null until onCreate builds it after every required view was found. The snackbar helpers,
     * onClick, onRestart, the guide and showUserStats all read views through it, and only
     * showUserStats catches exceptions from doing so.
     */
    public SearchBinding binding;
    public String pendingLink = "";

    /**
     * Evaluated once when the activity object is constructed, from the app-wide premium status.
     * Any status other than a PremiumStatus.Active instance, including null, sets it to true, and
     * a status change after construction does not update it for this instance.
     */
    public final boolean showAds = !(MyApplication.premiumStatus instanceof PremiumStatus.Active);
    /**
     * Exposed to the link collectors through getCustomExceptionUtil; like the services above, it
     * is never assigned in this class.
     */
    public UiStateHolder uiStateHolder;
    /**
     * Resolves LinkViewModel lazily through three producers that read this activity's view-model
     * store, default factory and default creation extras. Nothing is created until getViewModel
     * first calls getValue, and later calls return the same instance. Because the store outlives
     * configuration changes, a recreated activity gets the existing view model back.
     */
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LinkViewModel.class), new LinkActivity$storeOwner(this), new LinkActivity$viewModelFactory(this), new LinkActivity$extras(this));

    /**
     * Copies a profile's counters into the app bar's coin text and the wallet's four count texts.
     * Views are shown as getViews() / 60 with integer division, so 150 becomes 2 and anything
     * under 60 becomes 0, which onClick then treats as an empty views balance. Any exception, such
     * as one from a null profile or an unbuilt binding, is printed and skipped. Texts set before
     * the failure keep their new values, and the rest stay as they were.
     */
    public static final void showUserStats(LinkActivity activity, UserData userProfile) {
        try {
            activity.binding.toolbarLink.textCoins.setText(String.valueOf(userProfile.getCoins()));
            activity.binding.includeToolbar.textViewCount.setText(String.valueOf(userProfile.getViews() / 60));
            activity.binding.includeToolbar.textLikeCount.setText(String.valueOf(userProfile.getLikes()));
            activity.binding.includeToolbar.textSubsCount.setText(String.valueOf(userProfile.getSubscribes()));
            activity.binding.includeToolbar.textCommentCount.setText(String.valueOf(userProfile.getComments()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the product list app-wide by billing type, replacing any earlier list of that type:
     * "subs" goes to subsProducts and "inapp" to inAppProducts. Any other type, including null, is
     * ignored, because Intrinsics.areEqual compares without throwing on null.
     */
    @Override
    public final void onProductsLoaded(String type, List products) {
        if (Intrinsics.areEqual(type, "subs")) {
            MyApplication.subsProducts = products;
        } else if (Intrinsics.areEqual(type, "inapp")) {
            MyApplication.inAppProducts = products;
        }
    }

    /**
     * Opens the purchase flow for a tapped boost pack. The analytics event is logged before the
     * try block, so it is recorded even when the purchase never starts. Only products whose type
     * is "inapp" reach launchBillingFlow; every other type leaves the switch with no call.
     */
    @Override
    public final void onBoostPackSelected(ProductDetails product) {
        this.getAnalyticUtil().logEvent("Link_Wallet_Purchase");

        try {
            String protoDetails = product.getProductType();
            // The switch keys on the type string's hash and then confirms with equals, so another
            // string whose hash matches a case still leaves without launching anything. A null
            // type throws here and lands in the catch.
            switch (protoDetails.hashCode()) {
                case 3541555:
                    if (protoDetails.equals("subs")) {
                        break;
                    }
                    break;
                case 100343516:
                    if (protoDetails.equals("inapp")) {
                        // launchBillingFlow here takes a list of per-product params, and this list
                        // always holds exactly one entry built from the selected ProductDetails.
                        BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
                        builder.setProductDetails(product);
                        List purchaseParams = CollectionsKt.listOf(builder.build());
                        // A missing stored user id becomes the empty string, so the flow still
                        // launches; that value is passed as launchBillingFlow's second argument,
                        // next to this activity and the params.
                        String userId = this.getSharedPref().getUserId();
                        if (userId == null) {
                            userId = "";
                        }

                        this.billingService.launchBillingFlow(this, userId, purchaseParams);
                    }
            }
        } catch (Exception e) {
            // Any exception from reading the type, building the params or launching the flow is
            // printed and swallowed, so a failed selection leaves the screen as it was and shows
            // the user no message.
            e.printStackTrace();
        }
    }

    /**
     * Turns a tapped campaign into YtLinkData with Mappers, serializes it with Gson and passes the
     * JSON string to the create screen, which receives the campaign only in that text form.
     * checkNotNull throws a NullPointerException before navigation if the serialized value is
     * null.
     */
    @Override
    public final void onCampaignSelected(CampaignData campaign) {
        YtLinkData videoLink = Mappers.toYtLinkData(campaign);
        String jData = this.gson.toJson(videoLink);
        Intrinsics.checkNotNull(jData);
        NavigationExtKt.openCreateScreen(this, jData);
    }

    /**
     * Handles taps on the four wallet cards in the toolbar include; any other view falls through
     * every branch and nothing happens. Each card logs an analytics event. It then either blocks
     * with a snackbar when its displayed count is exactly "0", or opens the wallet screen with a
     * key naming the counter: "subscribe", "view", "like" or "comment".
     */
    @Override
    public void onClick(View v) {
        CampaignType campaignType;
        if (Intrinsics.areEqual(v, this.binding.includeToolbar.cardSubs)) {
            this.getAnalyticUtil().logEvent("Link_Subscribe_Wallet");
            // The check compares the shown text rather than the stored profile, so it depends on
            // what showUserStats last wrote. A blank text is not equal to "0" and therefore opens
            // the wallet screen.
            if (Intrinsics.areEqual(this.binding.includeToolbar.textSubsCount.getText().toString(), "0")) {
                String format = this.getString(R.string.msg_insufficient_coins);
                Object[] args = new Object[]{"subscribes"};
                campaignType = CampaignType.VIEW;

                // The insufficient-coins string is filled with one argument, the plural noun for
                // the counter, and Arrays.copyOf(args, 1) passes that one-element array as the
                // varargs. With "subscribes", for example, the snackbar shows the resource text
                // with that word in its format slot.
                String errorMsg = String.format(format, Arrays.copyOf(args, 1));
                this.showSnackbar(errorMsg);
                return;
            }

            campaignType = CampaignType.VIEW;
            NavigationExtKt.openWalletScreen(this, "subscribe");
        } else {
            String format;
            Object[] args;
            if (Intrinsics.areEqual(v, this.binding.includeToolbar.cardViews)) {
                this.getAnalyticUtil().logEvent("Link_View_Waller");
                // Because showUserStats divides views by 60, a profile with 59 views shows "0"
                // here and the tap is refused, while 60 views shows "1" and opens the wallet
                // screen with "view".
                if (Intrinsics.areEqual(this.binding.includeToolbar.textViewCount.getText().toString(), "0")) {
                    format = this.getString(R.string.msg_insufficient_coins);
                    args = new Object[]{"views"};
                    campaignType = CampaignType.VIEW;

                    String errorMsg = String.format(format, Arrays.copyOf(args, 1));
                    this.showSnackbar(errorMsg);
                    return;
                }

                campaignType = CampaignType.VIEW;
                NavigationExtKt.openWalletScreen(this, "view");
            } else {
                if (Intrinsics.areEqual(v, this.binding.includeToolbar.cardLike)) {
                    this.getAnalyticUtil().logEvent("Link_Like_Wallet");
                    if (Intrinsics.areEqual(this.binding.includeToolbar.textLikeCount.getText().toString(), "0")) {
                        format = this.getString(R.string.msg_insufficient_coins);
                        args = new Object[]{"likes"};
                        campaignType = CampaignType.VIEW;

                        String errorMsg = String.format(format, Arrays.copyOf(args, 1));
                        this.showSnackbar(errorMsg);
                        return;
                    }

                    campaignType = CampaignType.VIEW;
                    NavigationExtKt.openWalletScreen(this, "like");
                } else {
                    if (Intrinsics.areEqual(v, this.binding.includeToolbar.cardComment)) {
                        this.getAnalyticUtil().logEvent("Link_Like_Wallet");
                        if (Intrinsics.areEqual(this.binding.includeToolbar.textCommentCount.getText().toString(), "0")) {
                            format = this.getString(R.string.msg_insufficient_coins);
                            args = new Object[]{"comments"};
                            campaignType = CampaignType.VIEW;

                            String errorMsg = String.format(format, Arrays.copyOf(args, 1));
                            this.showSnackbar(errorMsg);
                            return;
                        }

                        campaignType = CampaignType.VIEW;
                        NavigationExtKt.openWalletScreen(this, "comment");
                    }
                }
            }
        }

    }

    /**
     * Builds the view binding by hand. Every id the layout needs is looked up in order; the views
     * kept go into the binding, and the rest are only checked to exist. The first absent id ends
     * the method with a NullPointerException, so the activity never continues with a partial
     * binding. Only once the binding exists does it configure the lists, the player button, the
     * guide, card states, collectors and listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so every lookup below runs on a detached tree,
        // and nothing is shown until setContentView later receives this same root.
        View root = this.getLayoutInflater().inflate(R.layout.activity_link, null, false);
        // Each lookup records its id first, so a missing view is reported by its resource name.
        int missingId = R.id.btn_add;
        // Top-level lookups that fail before the wallet section fall out of their ifs to the final
        // throw. Those that fail after it leave the nested wallet ifs through break lookup, which
        // skips the wallet throw.
        lookup:
        {
            LinearLayout btnAdd = ViewBindings.findChildViewById(root, R.id.btn_add);
            if (btnAdd != null) {
                missingId = R.id.btn_yt_player;
                LinearLayout btnYtPlayer = ViewBindings.findChildViewById(root, R.id.btn_yt_player);
                if (btnYtPlayer != null) {
                    missingId = R.id.card_add_link;
                    CardView cardAddLink = ViewBindings.findChildViewById(root, R.id.card_add_link);
                    if (cardAddLink != null) {
                        missingId = R.id.card_search;
                        // card_search is required to exist but is not kept in the binding, like
                        // the guidelines, layout_hint, text_hint, text_history, view and
                        // view_history below.
                        if (ViewBindings.findChildViewById(root, R.id.card_search) != null) {
                            missingId = R.id.content_wallet;
                            View contentWallet = ViewBindings.findChildViewById(root, R.id.content_wallet);
                            if (contentWallet != null) {
                                // Wallet children are searched inside content_wallet and tracked
                                // in their own id variable, so a miss there is reported through
                                // the wallet view's resources by the throw placed after the nested
                                // block.
                                int walletMissingId = R.id.btn_comment;
                                if (ViewBindings.findChildViewById(contentWallet, R.id.btn_comment) != null) {
                                    walletMissingId = R.id.btn_like;
                                    if (ViewBindings.findChildViewById(contentWallet, R.id.btn_like) != null) {
                                        walletMissingId = R.id.btn_subscribe;
                                        if (ViewBindings.findChildViewById(contentWallet, R.id.btn_subscribe) != null) {
                                            walletMissingId = R.id.btn_view;
                                            if (ViewBindings.findChildViewById(contentWallet, R.id.btn_view) != null) {
                                                walletMissingId = R.id.card_comment;
                                                MaterialCardView cardComment = ViewBindings.findChildViewById(contentWallet, R.id.card_comment);
                                                if (cardComment != null) {
                                                    walletMissingId = R.id.card_like;
                                                    MaterialCardView cardLike = ViewBindings.findChildViewById(contentWallet, R.id.card_like);
                                                    if (cardLike != null) {
                                                        walletMissingId = R.id.card_subs;
                                                        MaterialCardView cardSubs = ViewBindings.findChildViewById(contentWallet, R.id.card_subs);
                                                        if (cardSubs != null) {
                                                            walletMissingId = R.id.card_views;
                                                            MaterialCardView cardViews = ViewBindings.findChildViewById(contentWallet, R.id.card_views);
                                                            if (cardViews != null) {
                                                                walletMissingId = R.id.icon_arrow;
                                                                if (ViewBindings.findChildViewById(contentWallet, R.id.icon_arrow) != null) {
                                                                    walletMissingId = R.id.icon_comment;
                                                                    if (ViewBindings.findChildViewById(contentWallet, R.id.icon_comment) != null) {
                                                                        walletMissingId = R.id.icon_comment_arrow;
                                                                        if (ViewBindings.findChildViewById(contentWallet, R.id.icon_comment_arrow) != null) {
                                                                            walletMissingId = R.id.icon_like;
                                                                            if (ViewBindings.findChildViewById(contentWallet, R.id.icon_like) != null) {
                                                                                walletMissingId = R.id.icon_like_arrow;
                                                                                if (ViewBindings.findChildViewById(contentWallet, R.id.icon_like_arrow) != null) {
                                                                                    walletMissingId = R.id.icon_subscribe;
                                                                                    if (ViewBindings.findChildViewById(contentWallet, R.id.icon_subscribe) != null) {
                                                                                        walletMissingId = R.id.icon_view;
                                                                                        if (ViewBindings.findChildViewById(contentWallet, R.id.icon_view) != null) {
                                                                                            walletMissingId = R.id.icon_view_arrow;
                                                                                            if (ViewBindings.findChildViewById(contentWallet, R.id.icon_view_arrow) != null) {
                                                                                                walletMissingId = R.id.text_comment;
                                                                                                if (ViewBindings.findChildViewById(contentWallet, R.id.text_comment) != null) {
                                                                                                    walletMissingId = R.id.text_comment_count;
                                                                                                    AppCompatTextView textCommentCount = ViewBindings.findChildViewById(contentWallet, R.id.text_comment_count);
                                                                                                    if (textCommentCount != null) {
                                                                                                        walletMissingId = R.id.text_like;
                                                                                                        if (ViewBindings.findChildViewById(contentWallet, R.id.text_like) != null) {
                                                                                                            walletMissingId = R.id.text_like_count;
                                                                                                            AppCompatTextView likeCount = ViewBindings.findChildViewById(contentWallet, R.id.text_like_count);
                                                                                                            if (likeCount != null) {
                                                                                                                walletMissingId = R.id.text_subs_count;
                                                                                                                AppCompatTextView subCount = ViewBindings.findChildViewById(contentWallet, R.id.text_subs_count);
                                                                                                                if (subCount != null) {
                                                                                                                    walletMissingId = R.id.text_subscribe;
                                                                                                                    if (ViewBindings.findChildViewById(contentWallet, R.id.text_subscribe) != null) {
                                                                                                                        walletMissingId = R.id.text_view;
                                                                                                                        if (ViewBindings.findChildViewById(contentWallet, R.id.text_view) != null) {
                                                                                                                            walletMissingId = R.id.text_view_count;
                                                                                                                            AppCompatTextView viewCount = ViewBindings.findChildViewById(contentWallet, R.id.text_view_count);
                                                                                                                            if (viewCount != null) {
                                                                                                                                // content_wallet must be a ConstraintLayout; any
                                                                                                                                // other type fails this cast with a
                                                                                                                                // ClassCastException rather than with the
                                                                                                                                // missing-view error.
                                                                                                                                ConstraintLayout walletRoot = (ConstraintLayout) contentWallet;
                                                                                                                                // Only the four cards and four count texts are kept
                                                                                                                                // in the wallet binding; the buttons, icons and
                                                                                                                                // labels checked above just have to exist.
                                                                                                                                WalletContentBinding wallet = new WalletContentBinding(cardComment, cardLike, cardSubs, cardViews, textCommentCount, likeCount, subCount, viewCount);
                                                                                                                                missingId = R.id.edit_input_text;
                                                                                                                                EditText editInputText = ViewBindings.findChildViewById(root, R.id.edit_input_text);
                                                                                                                                if (editInputText != null) {
                                                                                                                                    missingId = R.id.guideline_bottom;
                                                                                                                                    if (ViewBindings.findChildViewById(root, R.id.guideline_bottom) != null) {
                                                                                                                                        missingId = R.id.guideline_end;
                                                                                                                                        if (ViewBindings.findChildViewById(root, R.id.guideline_end) != null) {
                                                                                                                                            missingId = R.id.guideline_start;
                                                                                                                                            if (ViewBindings.findChildViewById(root, R.id.guideline_start) != null) {
                                                                                                                                                missingId = R.id.guideline_top;
                                                                                                                                                if (ViewBindings.findChildViewById(root, R.id.guideline_top) != null) {
                                                                                                                                                    missingId = R.id.history_recycler_view;
                                                                                                                                                    RecyclerView historyRecyclerView = ViewBindings.findChildViewById(root, R.id.history_recycler_view);
                                                                                                                                                    if (historyRecyclerView != null) {
                                                                                                                                                        missingId = R.id.layout_hint;
                                                                                                                                                        if (ViewBindings.findChildViewById(root, R.id.layout_hint) != null) {
                                                                                                                                                            missingId = R.id.progress_bar;
                                                                                                                                                            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(root, R.id.progress_bar);
                                                                                                                                                            if (progressBar != null) {
                                                                                                                                                                missingId = R.id.purchase_recycler_view;
                                                                                                                                                                RecyclerView purchaseRecyclerView = ViewBindings.findChildViewById(root, R.id.purchase_recycler_view);
                                                                                                                                                                if (purchaseRecyclerView != null) {
                                                                                                                                                                    // The root must also be a ConstraintLayout; it is
                                                                                                                                                                    // passed to SearchBinding in two argument positions.
                                                                                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                                                                                                    missingId = R.id.text_hint;
                                                                                                                                                                    if (ViewBindings.findChildViewById(root, R.id.text_hint) != null) {
                                                                                                                                                                        missingId = R.id.text_history;
                                                                                                                                                                        if (ViewBindings.findChildViewById(root, R.id.text_history) != null) {
                                                                                                                                                                            missingId = R.id.toolbar_link;
                                                                                                                                                                            View toolbarView = ViewBindings.findChildViewById(root, R.id.toolbar_link);
                                                                                                                                                                            if (toolbarView != null) {
                                                                                                                                                                                // The toolbar include is wrapped by
                                                                                                                                                                                // AppBarBinding.bind; its toolbarLink is where
                                                                                                                                                                                // showUserStats and onRestart write the coin text
                                                                                                                                                                                // and where the navigation listener is set.
                                                                                                                                                                                AppBarBinding toolbarLink = AppBarBinding.bind(toolbarView);
                                                                                                                                                                                missingId = R.id.view;
                                                                                                                                                                                if (ViewBindings.findChildViewById(root, R.id.view) != null) {
                                                                                                                                                                                    missingId = R.id.view_history;
                                                                                                                                                                                    if (ViewBindings.findChildViewById(root, R.id.view_history) != null) {
                                                                                                                                                                                        // The binding is assigned only after the last
                                                                                                                                                                                        // required view is confirmed, so any code that reads
                                                                                                                                                                                        // it later sees a complete set of views.
                                                                                                                                                                                        this.binding = new SearchBinding(rootLayout, btnAdd, btnYtPlayer, cardAddLink, wallet, editInputText, historyRecyclerView, progressBar, purchaseRecyclerView, rootLayout, toolbarLink);
                                                                                                                                                                                        // setContentView gets the root that was inflated and
                                                                                                                                                                                        // checked, so the bound views are the ones on
                                                                                                                                                                                        // screen.
                                                                                                                                                                                        this.setContentView(rootLayout);
                                                                                                                                                                                        // Both lists use a Flexbox layout manager with the
                                                                                                                                                                                        // same flex direction and item alignment. They
                                                                                                                                                                                        // differ only in the justify-content value: 0 for
                                                                                                                                                                                        // listResults, which holds the campaign adapter, and
                                                                                                                                                                                        // 5 for listHistory, which holds the boost adapter.
                                                                                                                                                                                        FlexboxLayoutManager historyLayoutManager = new FlexboxLayoutManager(this);
                                                                                                                                                                                        historyLayoutManager.setFlexDirection(0);
                                                                                                                                                                                        historyLayoutManager.setJustifyContent(0);
                                                                                                                                                                                        historyLayoutManager.setAlignItems(2);
                                                                                                                                                                                        // listResults and listHistory are read back from the
                                                                                                                                                                                        // binding rather than from the local lookups, so the
                                                                                                                                                                                        // adapters land on whichever lists SearchBinding
                                                                                                                                                                                        // assigned to those fields.
                                                                                                                                                                                        RecyclerView listResults = this.binding.listResults;
                                                                                                                                                                                        listResults.setLayoutManager(historyLayoutManager);
                                                                                                                                                                                        listResults.setAdapter(this.historyAdapter);
                                                                                                                                                                                        // setHasFixedSize(true) tells RecyclerView that
                                                                                                                                                                                        // adapter content changes do not alter the list's
                                                                                                                                                                                        // own size, so it can skip a full relayout when
                                                                                                                                                                                        // items change.
                                                                                                                                                                                        listResults.setHasFixedSize(true);
                                                                                                                                                                                        FlexboxLayoutManager boostLayoutManager = new FlexboxLayoutManager(this);
                                                                                                                                                                                        boostLayoutManager.setFlexDirection(0);
                                                                                                                                                                                        boostLayoutManager.setJustifyContent(5);
                                                                                                                                                                                        boostLayoutManager.setAlignItems(2);
                                                                                                                                                                                        RecyclerView listHistory = this.binding.listHistory;
                                                                                                                                                                                        listHistory.setLayoutManager(boostLayoutManager);
                                                                                                                                                                                        listHistory.setAdapter(this.boostAdapter);
                                                                                                                                                                                        listHistory.setHasFixedSize(true);
                                                                                                                                                                                        // The player button is shown (0, View.VISIBLE) only
                                                                                                                                                                                        // when ads are on and a channel id is stored under
                                                                                                                                                                                        // "_save_channel_id_"; otherwise 8, View.GONE,
                                                                                                                                                                                        // removes it from layout. When the premium status
                                                                                                                                                                                        // was Active at construction, it stays hidden
                                                                                                                                                                                        // whatever is stored.
                                                                                                                                                                                        if (this.showAds && this.getSharedPref().prefs.getString("_save_channel_id_", null) != null) {
                                                                                                                                                                                            this.binding.btnYtPlayer.setVisibility(0);
                                                                                                                                                                                        } else {
                                                                                                                                                                                            this.binding.btnYtPlayer.setVisibility(8);
                                                                                                                                                                                        }

                                                                                                                                                                                        // The guide flag defaults to true, so with no stored
                                                                                                                                                                                        // value the input gets the example hint and the
                                                                                                                                                                                        // guide is posted to a main-thread Handler. Because
                                                                                                                                                                                        // of the 500 ms delay, showHintDialog runs after
                                                                                                                                                                                        // onCreate has returned and the content view is set.
                                                                                                                                                                                        if (this.getSharedPref().prefs.getBoolean("_user_guide_view_", true)) {
                                                                                                                                                                                            Looper mainLooper = Looper.getMainLooper();
                                                                                                                                                                                            new Handler(mainLooper).postDelayed(this::showHintDialog, 500L);
                                                                                                                                                                                            this.binding.editInputText.setHint("https://youtu.be/vmbB3kKckVI");
                                                                                                                                                                                        }

                                                                                                                                                                                        // Three of the wallet cards go through
                                                                                                                                                                                        // ViewStateHelper.disableCard before any state
                                                                                                                                                                                        // arrives from the collectors below.
                                                                                                                                                                                        ViewStateHelper.disableCard(this.binding.includeToolbar.cardSubs);
                                                                                                                                                                                        ViewStateHelper.disableCard(this.binding.includeToolbar.cardLike);
                                                                                                                                                                                        ViewStateHelper.disableCard(this.binding.includeToolbar.cardViews);
                                                                                                                                                                                        // Each collector starts with launchWhenStarted on
                                                                                                                                                                                        // the lifecycle scope. Its work therefore runs only
                                                                                                                                                                                        // while the activity is at least STARTED, is
                                                                                                                                                                                        // suspended while it is stopped, and is cancelled
                                                                                                                                                                                        // when the activity is destroyed. Each one receives
                                                                                                                                                                                        // this activity to reach its views, view model and
                                                                                                                                                                                        // helpers.
                                                                                                                                                                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new BoostFlowCollector(this));
                                                                                                                                                                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new CardVisibilityCollector(this));
                                                                                                                                                                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ChannelCollector(this));
                                                                                                                                                                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ErrorCollector(this));
                                                                                                                                                                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ProductSkusCollector(this));
                                                                                                                                                                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new PurchaseFlowCollector(this));
                                                                                                                                                                                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new SubscriptionProgressCollector(this));
                                                                                                                                                                                        // Each handler class gets this activity plus a
                                                                                                                                                                                        // numeric code that is passed straight through.
                                                                                                                                                                                        // onClick is not registered on the wallet cards in
                                                                                                                                                                                        // this method.
                                                                                                                                                                                        this.binding.toolbarLink.toolbar.setNavigationOnClickListener(new ClickHandler(10, this));
                                                                                                                                                                                        this.binding.btnAdd.setOnClickListener(new ClickDispatcher2(16, this));
                                                                                                                                                                                        this.binding.editInputText.setOnClickListener(new ClickDispatcher(16, this));
                                                                                                                                                                                        this.binding.btnYtPlayer.setOnClickListener(new ActionClickListener(this, 11));
                                                                                                                                                                                        return;
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                // Reached when a top-level lookup after the wallet
                                                                                                                                // section fails; it leaves the labelled block and
                                                                                                                                // skips the wallet throw, so the error is reported
                                                                                                                                // from the root's resources. For example, if
                                                                                                                                // guideline_end is absent, missingId already holds
                                                                                                                                // that id, and the message names guideline_end.
                                                                                                                                break lookup;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached only when a wallet child is absent; walletMissingId
                                // holds the first one not found. For example, it names
                                // text_like_count when every earlier wallet view exists but that
                                // one does not.
                                throw new NullPointerException("Missing required view with ID: ".concat(contentWallet.getResources().getResourceName(walletMissingId)));
                            }
                        }
                    }
                }
            }
        }
        // Reached when one of the first five top-level views is absent, or after break lookup;
        // missingId names the last id tried, which is the one that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Ends the billing connection and clears both adapters' listener references before the
     * framework teardown, which removes the adapters' path back to this activity.
     */
    @Override
    public final void onDestroy() {
        this.billingService.endConnection();
        this.historyAdapter.listener = null;
        this.boostAdapter.listener = null;
        super.onDestroy();
    }

    /**
     * Runs after onStop when the activity comes back into view, so it re-initializes the billing
     * client that onStop ended. It also refreshes the coin text from the "_user_coin_" preference,
     * 0 when unset, while the other wallet counts keep whatever showUserStats last wrote.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        this.billingService.initBillingClient();
        this.binding.toolbarLink.textCoins.setText(String.valueOf(this.getSharedPref().prefs.getInt("_user_coin_", 0)));
    }

    /**
     * Registers this activity as the listener of both adapters each time it becomes visible. The
     * references are cleared only in onDestroy, so they stay set while the activity is stopped.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.historyAdapter.listener = this;
        this.boostAdapter.listener = this;
    }

    /**
     * Ends the billing connection whenever the activity leaves view; onRestart is where it is set
     * up again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.billingService.endConnection();
    }

    @Override
    public final void onPurchasedProductAdded(String platform) {
        onLoadingStarted(platform);
    }

    public final void onLoadingStarted(String platform) {
    }

    /**
     * Marks the view model as loading, then observes the purchase through its use case and runs
     * PurchaseFlowTask on each emitted value. The flow is launched in viewModelScope rather than
     * the activity's lifecycle scope, so it keeps running through activity recreation and stops
     * when the view model is cleared.
     */
    @Override
    public final void onPurchaseCompleted(Purchase purchase) {
        LinkViewModel model = this.getViewModel();
        model.isLoading.setValue(Boolean.TRUE);
        Flow purchaseFlow = model.useCase.observePurchase(purchase);
        PurchaseFlowTask onResult = new PurchaseFlowTask(model, null);
        FlowKt.launchIn(FlowKt.onEach(purchaseFlow, onResult), ViewModelKt.getViewModelScope(model));
    }

    @Override
    public final void onBillingError(String platform) {
        onLoadingFinished(platform);
    }

    public final void onLoadingFinished(String platform) {
    }

    /**
     * runOnUiThread runs the ActionRunnable at once when called on the UI thread and posts it
     * there from any other thread, so the pending notice is handled on the UI thread whichever
     * thread delivers this callback.
     */
    @Override
    public final void onPurchasePending() {
        this.runOnUiThread(new ActionRunnable(3, this, "Your purchase is in pending state. Please wait sometime. We will notify you after complete your purchase."));
    }

    public final AnalyticsUtil getAnalyticUtil() {
        return this.analyticUtil;
    }

    public final SharedPrefs getSharedPref() {
        return this.sharedPref;
    }

    /** getSharedPref under the name the link collectors call. */
    public final SharedPrefs sharedPref() {
        return this.sharedPref;
    }

    /** uiStateHolder under the name the link collectors read. */
    public final UiStateHolder getCustomExceptionUtil() {
        return this.uiStateHolder;
    }

    /**
     * Returns the lazily created LinkViewModel. The first call reads the activity's view-model
     * store and default factory, so it must come after the activity is attached; later calls
     * return the cached instance.
     */
    public final LinkViewModel getViewModel() {
        return (LinkViewModel) this.viewModelDelegate.getValue();
    }

    /** showSnackbar under the name the purchase collector calls. */
    public final void showError(String message) {
        showSnackbar(message);
    }

    /**
     * Shows the message in a snackbar on the binding's root layout, so it needs onCreate to have
     * built the binding first.
     */
    public final void showSnackbar(String message) {
        ConstraintLayout rootLayout = this.binding.rootLayout;
        NavigationExtKt.showSnackbar(rootLayout, message);
    }

    /**
     * Fulfils the callback-interface message hook with the same root-layout snackbar that
     * showSnackbar uses.
     */
    @Override
    public final void showMessage(String message) {
        ConstraintLayout rootLayout = this.binding.rootLayout;
        NavigationExtKt.showSnackbar(rootLayout, message);
    }

    /**
     * First-visit guide: points at the add button while the input shows the example link as its
     * hint. Any tap closes it.
     */
    public final void showHintDialog() {
        // The hint targets btnAdd from the binding and takes its title and message from string
        // resources; the colour fields are resource ids set on the target before HintView.showFor
        // displays it.
        HintTarget hintTarget = new ViewHintTarget(this.binding.btnAdd, this.getString(R.string.hint_title_link_add), this.getString(R.string.hint_msg_link_add));
        hintTarget.titleTextColorRes = R.color.white;
        hintTarget.descriptionTextColorRes = R.color.white;
        hintTarget.dimColorRes = R.color.black;
        hintTarget.outerCircleColorRes = R.color.blue_900;
        HintView.showFor(this, hintTarget, hintView -> hintView.dismiss(true));
    }

    /** showUserStats for Kotlin callers, which call it on the activity. */
    public final void showUserStats(UserData userProfile) {
        // Delegates to the static version, so the same exception handling and the views / 60
        // display apply.
        showUserStats(this, userProfile);
    }
}
