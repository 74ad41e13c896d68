/*
 * Runs a screen that shows the user's balance for the campaign type named in the launching intent,
 * lets the user preview a video in an embedded YouTube player, and handles billing and rewarded-ad
 * callbacks. onCreate binds the layout, wires click handlers, launches seven lifecycle-bound flow
 * collectors and builds a BillingService from product id lists kept in SharedPrefs. bindUserData
 * pushes a UserData into the warning card and toolbar and picks the balance from the mode string.
 * showVideo swaps the search area for the player, and Create is enabled only once the player is
 * ready. Purchase callbacks add product ids to selectedItems and pass each purchase to a
 * WalletViewModel flow for validation.
 */
package com.ixmedor.sub.presentation.wallet;

import ads.AdmobRewardedAd;
import ads.RewardedAdListener;
import app.billing.service.BillingCallbacks;
import billing.BillingService;
import campaign.CampaignType;
import app.click.ActionClickListener;
import app.click.ClickDispatcher2;
import kotlin.collections.ArraysKt;
import app.binding.ChannelItemBinding;
import app.binding.AppBarBinding;
import app.binding.PurchaseVipBinding;
import app.binding.PremiumDialogBinding;
import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import com.google.gson.Gson;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;
import app.mapper.Mappers;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import app.prefs.SharedPrefs;
import premium.PremiumStatus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.click.ActionRunnable;
import app.state.UiStateHolder;
import app.image.ImageLoaders;
import app.image.NavigationExtKt;
import app.image.ViewStateHelper;
import app.wallet.HistoryFlowCollector;
import app.wallet.LabelsFlowCollector;
import app.wallet.LinkResultFlowCollector;
import app.wallet.LoadingFlowCollector;
import walletui.ProductDetailsFlowCollector;
import walletui.PurchaseFlowCollector;
import app.wallet.UserFlowCollector;
import app.wallet.ValidatePurchaseCoroutine;
import app.wallet.ValidateSubscriptionCoroutine;
import app.wallet.WalletActionListener;
import app.wallet.WalletActivityBase;
import app.wallet.WalletClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.MyApplication;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.domain.entities.YtLinkData;
import com.ixmedor.sub.presentation.link.CampaignAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is its own CampaignAdapter listener, rewarded-ad listener and billing callback
 * target, so the adapter, the ad helper and BillingService all call back into the methods below.
 */
public final class WalletActivity extends WalletActivityBase implements CampaignAdapter.CampaignListener, RewardedAdListener, BillingCallbacks {

    public static final int $stable;
    public static final int defaultMode = 0;

    public CampaignAdapter historyAdapter;
    /**
     * Evaluated once, when the activity is constructed. A later premium status change does not
     * alter it during this activity's life. It gates the YouTube-player button and the ad-listener
     * registration in onCreate.
     */
    public final boolean showAds = !(MyApplication.premiumStatus instanceof PremiumStatus.Active);

    /**
     * Creates WalletViewModel on the first getValue call, using the store, factory and extras
     * producers built in the constructor, and returns that same instance on every later call.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Set by the player listener's onReady. While it is null, showVideo initializes the player
     * view instead of loading the video straight into a player.
     */
    public YouTubePlayer youTubePlayer;
    public PremiumDialogBinding binding;
    /**
     * Holds the latest video passed to showVideo.
     */
    public YtLinkData selectedVideo;
    /**
     * Stays null if reading or parsing the product lists in onCreate throws.
     */
    public BillingService billingManager;
    /**
     * For users who see ads and are not VIP, this must be assigned before onCreate, because
     * onCreate registers this activity as its listener. Its uninitialized-property message uses
     * the name admobRewarded.
     */
    public AdmobRewardedAd rewardedAdHelper;
    public String pendingText = "";
    public int pendingCount;
    /**
     * Collects product ids from purchase callbacks and only ever grows. The whole list goes to
     * purchaseProducts after each addition, so an id added twice appears twice.
     */
    public ArrayList selectedItems = new ArrayList<>();
    public SharedPrefs sharedPref;
    public UiStateHolder exceptionUtil;
    /**
     * Replaced in onCreate by the intent extra. bindUserData compares it against view, like,
     * subscribe and comment to choose which balance to show.
     */
    public String mode = "view";
    /**
     * Mirrors mode for the four known types and stays null for any other value.
     */
    public String selectedType;
    public String[] sourceItems;

    static {
        $stable = 0;
    }

    /**
     * ViewModelLazy takes the model class, then the store producer, factory producer and extras
     * producer, in that order. The producers hold this activity and read from it only when the
     * model is first requested.
     */
    public WalletActivity() {
        ViewModelFactoryProducer activityCreator = new ViewModelFactoryProducer(this);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ViewModelStoreProducer(this), activityCreator, new CreationExtrasProducer(this));
        CampaignType campaignType = CampaignType.VIEW;
    }

    /**
     * Returns the assigned preferences. Intrinsics.throwUninitializedPropertyAccessException
     * always throws, so the return null after it is never reached. The same check-then-throw
     * pattern guards every binding access in this class.
     */
    public final SharedPrefs getSharedPref() {
        SharedPrefs sharedPrefs = this.sharedPref;
        if (sharedPrefs != null) {
            return sharedPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        return null;
    }

    /**
     * Every call goes through viewModelLazy, so the first call creates the model and later calls
     * return the same one.
     */
    public final WalletViewModel getViewModel() {
        return (WalletViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The steps run in a required order. binding is assigned before any view is touched.
     * historyAdapter must already be set when the RecyclerView step runs. For ad users,
     * rewardedAdHelper must be set before the listener step.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and is not attached; setContentView below attaches
        // its root.
        View view = getLayoutInflater().inflate(R.layout.activity_wallet, null, false);
        // Binds the required child views; the first one missing is reported by its id.
        int missingId = R.id.barrier_duration;
        // Stays null unless every lookup succeeds, which is how the check after the block detects
        // a failed lookup.
        PremiumDialogBinding inflatedBinding = null;
        bind:
        {
            // barrier_duration, card_add_link, card_search, layout_hint and view are only checked
            // for presence. They are not passed into the binding.
            if ((Barrier) ViewBindings.findChildViewById(view, R.id.barrier_duration) == null) {
                break bind;
            }
            missingId = R.id.barrier_picker;
            Barrier barrierPicker = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier_picker);
            if (barrierPicker == null) {
                break bind;
            }
            missingId = R.id.btn_add;
            LinearLayout btnAdd = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_add);
            if (btnAdd == null) {
                break bind;
            }
            missingId = R.id.btn_create;
            MaterialButton btnCreate = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_create);
            if (btnCreate == null) {
                break bind;
            }
            missingId = R.id.btn_duration;
            MaterialButton btnDuration = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_duration);
            if (btnDuration == null) {
                break bind;
            }
            missingId = R.id.btn_picker;
            MaterialButton btnPicker = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_picker);
            if (btnPicker == null) {
                break bind;
            }
            missingId = R.id.btn_yt_player;
            LinearLayout btnYtPlayer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_yt_player);
            if (btnYtPlayer == null) {
                break bind;
            }
            missingId = R.id.card_add_link;
            if ((CardView) ViewBindings.findChildViewById(view, R.id.card_add_link) == null) {
                break bind;
            }
            missingId = R.id.card_search;
            if ((CardView) ViewBindings.findChildViewById(view, R.id.card_search) == null) {
                break bind;
            }
            missingId = R.id.content_link;
            View contentLinkView = ViewBindings.findChildViewById(view, R.id.content_link);
            if (contentLinkView == null) {
                break bind;
            }
            // The included layouts are wrapped in their own binding classes, which resolve their
            // own child views.
            ChannelItemBinding contentLink = ChannelItemBinding.bind(contentLinkView);
            missingId = R.id.content_warning;
            View contentWarningView = ViewBindings.findChildViewById(view, R.id.content_warning);
            if (contentWarningView == null) {
                break bind;
            }
            PurchaseVipBinding contentWarning = PurchaseVipBinding.bind(contentWarningView);
            missingId = R.id.edit_input_text;
            EditText editInputText = (EditText) ViewBindings.findChildViewById(view, R.id.edit_input_text);
            if (editInputText == null) {
                break bind;
            }
            missingId = R.id.group_search;
            Group groupSearch = (Group) ViewBindings.findChildViewById(view, R.id.group_search);
            if (groupSearch == null) {
                break bind;
            }
            missingId = R.id.group_video;
            Group groupVideo = (Group) ViewBindings.findChildViewById(view, R.id.group_video);
            if (groupVideo == null) {
                break bind;
            }
            missingId = R.id.guideline_bottom;
            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_bottom);
            if (guidelineBottom == null) {
                break bind;
            }
            missingId = R.id.guideline_end;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_end);
            if (guidelineEnd == null) {
                break bind;
            }
            missingId = R.id.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_start);
            if (guidelineStart == null) {
                break bind;
            }
            missingId = R.id.guideline_top;
            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_top);
            if (guidelineTop == null) {
                break bind;
            }
            missingId = R.id.history_recycler_view;
            RecyclerView historyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.history_recycler_view);
            if (historyRecyclerView == null) {
                break bind;
            }
            missingId = R.id.layout_hint;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_hint) == null) {
                break bind;
            }
            missingId = R.id.progress_bar;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar == null) {
                break bind;
            }
            // The inflated root fills two constructor slots below, so rootLayout and the other
            // root field refer to the same ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.text1;
            TextView text1 = (TextView) ViewBindings.findChildViewById(view, R.id.text1);
            if (text1 == null) {
                break bind;
            }
            missingId = R.id.text2;
            TextView text2 = (TextView) ViewBindings.findChildViewById(view, R.id.text2);
            if (text2 == null) {
                break bind;
            }
            missingId = R.id.text_duration;
            AppCompatTextView textDuration = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_duration);
            if (textDuration == null) {
                break bind;
            }
            missingId = R.id.text_hint;
            AppCompatTextView textHint = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_hint);
            if (textHint == null) {
                break bind;
            }
            missingId = R.id.text_history;
            TextView textHistory = (TextView) ViewBindings.findChildViewById(view, R.id.text_history);
            if (textHistory == null) {
                break bind;
            }
            missingId = R.id.text_picker;
            AppCompatTextView textPicker = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_picker);
            if (textPicker == null) {
                break bind;
            }
            missingId = R.id.toolbar_wallet;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_wallet);
            if (toolbarView == null) {
                break bind;
            }
            AppBarBinding toolbarWallet = AppBarBinding.bind(toolbarView);
            missingId = R.id.view;
            if (ViewBindings.findChildViewById(view, R.id.view) == null) {
                break bind;
            }
            missingId = R.id.youtube_player_view;
            YouTubePlayerView youtubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(view, R.id.youtube_player_view);
            if (youtubePlayerView == null) {
                break bind;
            }
            // Arguments follow the binding constructor's parameter order, so reordering them would
            // put views into the wrong fields.
            inflatedBinding = new PremiumDialogBinding(rootLayout, barrierPicker, btnAdd, btnCreate, btnDuration, btnPicker,
                    btnYtPlayer, contentLink, contentWarning, editInputText, groupSearch, groupVideo, guidelineBottom,
                    guidelineEnd, guidelineStart, guidelineTop, historyRecyclerView, progressBar, rootLayout, text1, text2,
                    textDuration, textHint, textHistory, textPicker, toolbarWallet, youtubePlayerView);
        }
        // A null binding means the block was left through break, and missingId then holds the
        // failing id. For example, a layout without text_hint makes the exception name that id's
        // resource name.
        if (inflatedBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = inflatedBinding;
        setContentView(inflatedBinding.rootLayout);

        // From here on, binding has already been assigned above, so the repeated null guards only
        // matter if that assignment is removed or moved.
        PremiumDialogBinding premiumDialogBinding2 = this.binding;
        if (premiumDialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            premiumDialogBinding2 = null;
        }
        // The two WalletClickListener instances differ only in their int argument: 0 for the
        // toolbar navigation icon here, and 1 for btnYtPlayer further down.
        premiumDialogBinding2.toolbarWallet.toolbar.setNavigationOnClickListener(new WalletClickListener(this, 0));

        // The player button becomes VISIBLE (0) only when ads are shown and preferences hold a
        // saved channel id. In every other case it is GONE (8).
        if (this.showAds && getSharedPref().preferences.getString("_save_channel_id_", null) != null) {
            PremiumDialogBinding premiumDialogBinding3 = this.binding;
            if (premiumDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding3 = null;
            }
            View ytPlayerButton = premiumDialogBinding3.btnYtPlayer;
            Intrinsics.checkNotNullExpressionValue(ytPlayerButton, "btnYtPlayer");
            ytPlayerButton.setVisibility(0);
        } else {
            PremiumDialogBinding premiumDialogBinding3 = this.binding;
            if (premiumDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding3 = null;
            }
            View ytPlayerButton2 = premiumDialogBinding3.btnYtPlayer;
            Intrinsics.checkNotNullExpressionValue(ytPlayerButton2, "btnYtPlayer");
            ytPlayerButton2.setVisibility(8);
        }
        PremiumDialogBinding premiumDialogBinding4 = this.binding;
        if (premiumDialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            premiumDialogBinding4 = null;
        }
        MaterialButton btnCreate = (MaterialButton) premiumDialogBinding4.btnCreate;
        Intrinsics.checkNotNullExpressionValue(btnCreate, "btnCreate");
        // Create starts disabled. The player listener in showVideo enables it once the player
        // reports ready.
        ViewStateHelper.disableButton(btnCreate, this);

        // The flexbox values 0, 0 and 2 mean row direction, flex-start justification and centred
        // alignment, so history items flow left to right and wrap onto new lines.
        FlexboxLayoutManager databaseHistoryLayoutManager = new FlexboxLayoutManager(this);
        databaseHistoryLayoutManager.setFlexDirection(0);
        databaseHistoryLayoutManager.setJustifyContent(0);
        databaseHistoryLayoutManager.setAlignItems(2);
        PremiumDialogBinding premiumDialogBinding7 = this.binding;
        if (premiumDialogBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            premiumDialogBinding7 = null;
        }
        RecyclerView recyclerView = (RecyclerView) premiumDialogBinding7.historyRecyclerView;
        recyclerView.setLayoutManager(databaseHistoryLayoutManager);
        CampaignAdapter campaignAdapter = this.historyAdapter;
        // If historyAdapter is unassigned, the exception here ends onCreate, so none of the click
        // handlers, collectors or billing setup below get registered.
        if (campaignAdapter != null) {
            recyclerView.setAdapter(campaignAdapter);
            // setHasFixedSize tells RecyclerView that adapter content changes do not change the
            // list's own size, which lets it skip full relayouts.
            recyclerView.setHasFixedSize(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
        }

        // Only users who see ads and are not VIP register this activity for ad callbacks, which
        // then drive onAdLoaded, onAdFailed and onAdClosed.
        if (this.showAds && !getSharedPref().isVip()) {
            AdmobRewardedAd admobRewardedAd = this.rewardedAdHelper;
            if (admobRewardedAd != null) {
                admobRewardedAd.listener = this;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("admobRewarded");
            }
        }
        try {
            // String.valueOf turns a missing extra into the text null. mode then becomes that
            // string, no branch matches, selectedType stays null and the picker title keeps its
            // layout text.
            String stringExtra = String.valueOf(getIntent().getStringExtra("_WALLET_ACTIVITY_DATA_"));
            this.mode = stringExtra;
            CampaignType campaignType = CampaignType.VIEW;
            if (Intrinsics.areEqual(stringExtra, "view")) {
                this.selectedType = "view";
                PremiumDialogBinding premiumDialogBinding8 = this.binding;
                if (premiumDialogBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding8 = null;
                }
                ((AppCompatTextView) premiumDialogBinding8.textPicker).setText(getString(R.string.title_view_picker));
            } else if (Intrinsics.areEqual(stringExtra, "like")) {
                this.selectedType = "like";
                PremiumDialogBinding premiumDialogBinding9 = this.binding;
                if (premiumDialogBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding9 = null;
                }
                ((AppCompatTextView) premiumDialogBinding9.textPicker).setText(getString(R.string.title_like_picker));
            } else if (Intrinsics.areEqual(stringExtra, "subscribe")) {
                this.selectedType = "subscribe";
                PremiumDialogBinding premiumDialogBinding10 = this.binding;
                if (premiumDialogBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding10 = null;
                }
                ((AppCompatTextView) premiumDialogBinding10.textPicker).setText(getString(R.string.title_subs_picker));
            } else if (Intrinsics.areEqual(stringExtra, "comment")) {
                this.selectedType = "comment";
                PremiumDialogBinding premiumDialogBinding11 = this.binding;
                if (premiumDialogBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding11 = null;
                }
                ((AppCompatTextView) premiumDialogBinding11.textPicker).setText(getString(R.string.title_comment_picker));
            }
        } catch (Exception e) {
            // A failure here affects only the mode and picker title; the rest of setup still runs.
            e.printStackTrace();
        }
        PremiumDialogBinding premiumDialogBinding12 = this.binding;
        if (premiumDialogBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            premiumDialogBinding12 = null;
        }
        // The add, picker and player buttons get their handlers whatever the mode is.
        premiumDialogBinding12.btnAdd.setOnClickListener(new WalletActionListener(this, 0));
        PremiumDialogBinding premiumDialogBinding13 = this.binding;
        if (premiumDialogBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            premiumDialogBinding13 = null;
        }
        MaterialButton btnPicker = (MaterialButton) premiumDialogBinding13.btnPicker;
        ClickDispatcher2 clickDispatcher2 = new ClickDispatcher2(20, this);
        btnPicker.setOnClickListener(clickDispatcher2);
        PremiumDialogBinding premiumDialogBinding14 = this.binding;
        if (premiumDialogBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            premiumDialogBinding14 = null;
        }
        premiumDialogBinding14.btnYtPlayer.setOnClickListener(new WalletClickListener(this, 1));
        // Each collector starts once the activity reaches STARTED and is suspended while it is
        // below that state. All share the lifecycle scope, so they are cancelled when the activity
        // is destroyed.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new LoadingFlowCollector(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new UserFlowCollector(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new HistoryFlowCollector(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new LinkResultFlowCollector(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new LabelsFlowCollector(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new PurchaseFlowCollector(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ProductDetailsFlowCollector(this));
        try {
            // A missing key falls back to an empty JSON array, which parses to an empty list.
            String inAppItems = getSharedPref().getString("IN_APP_PRODUCT_ITEMS");
            if (inAppItems == null) {
                inAppItems = "[]";
            }
            Object object = new Gson().fromJson(inAppItems, String[].class);
            Intrinsics.checkNotNullExpressionValue(object, "fromJson(...)");
            List list = ArraysKt.asList((String[]) object);
            String inAppConsumableItems = getSharedPref().getString("NON_CONSUMABLE_PRODUCT_ITEMS");
            if (inAppConsumableItems == null) {
                inAppConsumableItems = "[]";
            }
            Object object2 = new Gson().fromJson(inAppConsumableItems, String[].class);
            Intrinsics.checkNotNullExpressionValue(object2, "fromJson(...)");
            List nonConsumableItems = ArraysKt.asList((String[]) object2);
            // Keeps the in-app ids that are not listed as non-consumable, matching with equals.
            // For example, in-app [a, b, c] and non-consumable [b] give productIds [a, c].
            ArrayList productIds = new ArrayList();
            for (Object object3 : list) {
                if (!nonConsumableItems.contains((String) object3)) {
                    productIds.add(object3);
                }
            }
            String subsItems = getSharedPref().getString("SUBSCRIPTION_ITEMS");
            if (subsItems == null) {
                subsItems = "[]";
            }
            Object object4 = new Gson().fromJson(subsItems, String[].class);
            Intrinsics.checkNotNullExpressionValue(object4, "fromJson(...)");
            List list3 = ArraysKt.asList((String[]) object4);
            // BillingService receives all in-app ids, then the subscription ids, then the filtered
            // ids, in that order, and reports back through this activity's callbacks.
            BillingService billingService = new BillingService(this, list, list3, productIds);
            billingService.setCallback(this);
            this.billingManager = billingService;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter listener is attached on every start and detached in onDestroy, so campaign taps
     * reach onCampaignSelected only between those two points.
     */
    @Override
    public final void onStart() {
        super.onStart();
        CampaignAdapter adapter = this.historyAdapter;
        if (adapter != null) {
            adapter.listener = this;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
    }

    /**
     * super.onDestroy runs only when historyAdapter is set. Otherwise the uninitialized-property
     * exception is thrown before it runs.
     */
    @Override
    public final void onDestroy() {
        CampaignAdapter campaignAdapter = this.historyAdapter;
        if (campaignAdapter != null) {
            campaignAdapter.listener = null;
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
        }
    }

    /**
     * Shows the text as a snackbar on the root layout. Billing errors reach this method through
     * onBillingError and onStatusMessage.
     */
    @Override
    public final void showMessage(String message) {
        PremiumDialogBinding premiumDialogBinding = this.binding;
        if (premiumDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            premiumDialogBinding = null;
        }
        ConstraintLayout rootLayout = premiumDialogBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "rootLayout");
        NavigationExtKt.showSnackbar(rootLayout, message);
    }

    /**
     * Can be called again for another video. After the first player is ready, later calls load
     * straight into the stored player, and the listener built here is installed only by the
     * initialize call.
     */
    public final void showVideo(final YtLinkData data) {
        try {
            this.selectedVideo = data;
            PremiumDialogBinding premiumDialogBinding = null;

            PremiumDialogBinding premiumDialogBinding2 = this.binding;
            if (premiumDialogBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding2 = null;
            }
            // The search group is hidden (GONE) and the video group shown (VISIBLE), switching the
            // layout from link entry to the preview.
            Group groupSearch = (Group) premiumDialogBinding2.groupSearch;
            Intrinsics.checkNotNullExpressionValue(groupSearch, "groupSearch");
            groupSearch.setVisibility(8);
            PremiumDialogBinding premiumDialogBinding3 = this.binding;
            if (premiumDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding3 = null;
            }
            Group groupVideo = (Group) premiumDialogBinding3.groupVideo;
            Intrinsics.checkNotNullExpressionValue(groupVideo, "groupVideo");
            groupVideo.setVisibility(0);
            PremiumDialogBinding premiumDialogBinding4 = this.binding;
            if (premiumDialogBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding4 = null;
            }
            ((AppCompatTextView) ((ChannelItemBinding) premiumDialogBinding4.contentLink).errorMessage).setText(data.getVideoTitle());
            PremiumDialogBinding premiumDialogBinding5 = this.binding;
            if (premiumDialogBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding5 = null;
            }
            ((AppCompatTextView) ((ChannelItemBinding) premiumDialogBinding5.contentLink).channelId).setText(data.getChannelTitle());
            String channelThumbnailUrl = data.getChannelThumbnailUrl();
            PremiumDialogBinding premiumDialogBinding6 = this.binding;
            if (premiumDialogBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding6 = null;
            }
            AppCompatImageView imageChannel = (AppCompatImageView) ((ChannelItemBinding) premiumDialogBinding6.contentLink).imageChannel;
            Intrinsics.checkNotNullExpressionValue(imageChannel, "imageChannel");
            // Loads the channel thumbnail from its URL into the item's image view, with this
            // activity as the context.
            ImageLoaders.loadUrlImage(imageChannel, this, channelThumbnailUrl);
            PremiumDialogBinding premiumDialogBinding7 = this.binding;
            if (premiumDialogBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding7 = null;
            }
            View youtubePlayerView = (YouTubePlayerView) premiumDialogBinding7.youtubePlayerView;
            Intrinsics.checkNotNullExpressionValue(youtubePlayerView, "youtubePlayerView");
            youtubePlayerView.setVisibility(0);
            PremiumDialogBinding premiumDialogBinding8 = this.binding;
            if (premiumDialogBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                premiumDialogBinding = premiumDialogBinding8;
            }
            YouTubePlayerView playerView = (YouTubePlayerView) premiumDialogBinding.youtubePlayerView;
            AbstractYouTubePlayerListener abstractYouTubePlayerListener = new AbstractYouTubePlayerListener() {

                // Records the player error under the tag Campaign Create, with the video id of the
                // showVideo call that built this listener. exceptionUtil must be assigned by the
                // time an error arrives.
                @Override
                public final void onError(YouTubePlayer youTubePlayer, PlayerError error) {
                    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                    UiStateHolder customExceptionUtil = WalletActivity.this.exceptionUtil;
                    if (customExceptionUtil != null) {
                        customExceptionUtil.recordException("Campaign Create", error.toString(), data.getVideoId());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("customExceptionUtil");
                }

                // Stores the player so later showVideo calls reuse it, starts the video at 0
                // seconds, and then enables Create. Create therefore stays disabled until a player
                // exists.
                @Override
                public final void onReady(YouTubePlayer youTubePlayer) {
                    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                    WalletActivity activity = WalletActivity.this;
                    activity.youTubePlayer = youTubePlayer;
                    youTubePlayer.loadVideo(data.getVideoId(), 0.0f);

                    PremiumDialogBinding premiumDialogBinding9 = activity.binding;
                    if (premiumDialogBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        premiumDialogBinding9 = null;
                    }
                    MaterialButton btnCreate = (MaterialButton) premiumDialogBinding9.btnCreate;
                    Intrinsics.checkNotNullExpressionValue(btnCreate, "btnCreate");
                    // Create gets WalletActionListener with 1, while btnAdd uses the same class
                    // with 0.
                    ViewStateHelper.enableButton(btnCreate, activity, new WalletActionListener(activity, 1));
                }
            };
            // controls(0) hides the player's controls, and rel(0) is passed as the IFrame rel
            // parameter.
            IFramePlayerOptions.Builder playerOptions = new IFramePlayerOptions.Builder();
            playerOptions.controls(0);
            playerOptions.rel(0);
            // Once onReady has stored a player, the video loads directly into it. initialize is
            // called only while no player is stored.
            if (this.youTubePlayer != null) {
                this.youTubePlayer.loadVideo(data.getVideoId(), 0.0f);
            } else {
                playerView.initialize(abstractYouTubePlayerListener, playerOptions.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** bindUserData for this activity, as the wallet collectors call it. */
    public final void bindUserData(UserData response) {
        bindUserData(this, response);
    }

    /**
     * Updates the warning card, duration button and toolbar balance from one UserData, and
     * rebuilds the view model's amount options from the same balance.
     */
    public static final void bindUserData(WalletActivity activity, UserData response) {
        // A limit of zero or less shows the warning card and hides Create. Nothing in this method
        // hides the card again when a later response has a positive limit.
        if (response.getCampaignLimit() <= 0) {
            PremiumDialogBinding premiumDialogBinding2 = activity.binding;
            if (premiumDialogBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding2 = null;
            }
            // layoutRoot is the root of the included warning layout, so making it visible shows
            // the whole card.
            ConstraintLayout contentWarning = (ConstraintLayout) premiumDialogBinding2.contentWarning.layoutRoot;
            Intrinsics.checkNotNullExpressionValue(contentWarning, "contentWarning");
            NavigationExtKt.makeVisible(contentWarning);
            PremiumDialogBinding premiumDialogBinding3 = activity.binding;
            if (premiumDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                premiumDialogBinding3 = null;
            }
            MaterialButton btnCreate = (MaterialButton) premiumDialogBinding3.btnCreate;
            Intrinsics.checkNotNullExpressionValue(btnCreate, "btnCreate");
            NavigationExtKt.hideButton(btnCreate);
            // VIP users see only the warning text. Other users instead get the limit message and a
            // purchase button.
            if (activity.getSharedPref().isVip()) {
                PremiumDialogBinding premiumDialogBinding4 = activity.binding;
                if (premiumDialogBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding4 = null;
                }
                AppCompatTextView textWarning = (AppCompatTextView) premiumDialogBinding4.contentWarning.textWarning;
                Intrinsics.checkNotNullExpressionValue(textWarning, "textWarning");
                NavigationExtKt.makeVisible(textWarning);
                PremiumDialogBinding premiumDialogBinding5 = activity.binding;
                if (premiumDialogBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding5 = null;
                }
                Button btnPurchaseVip = (Button) premiumDialogBinding5.contentWarning.buttonPurchase;
                Intrinsics.checkNotNullExpressionValue(btnPurchaseVip, "btnPurchaseVip");
                NavigationExtKt.hideButton(btnPurchaseVip);
                PremiumDialogBinding premiumDialogBinding6 = activity.binding;
                if (premiumDialogBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding6 = null;
                }
                AppCompatTextView textCampaignLimitCross = (AppCompatTextView) premiumDialogBinding6.contentWarning.textCampaignLimit;
                Intrinsics.checkNotNullExpressionValue(textCampaignLimitCross, "textCampaignLimitCross");
                NavigationExtKt.makeGone(textCampaignLimitCross);
            } else {
                PremiumDialogBinding premiumDialogBinding7 = activity.binding;
                if (premiumDialogBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding7 = null;
                }
                AppCompatTextView textWarning2 = (AppCompatTextView) premiumDialogBinding7.contentWarning.textWarning;
                Intrinsics.checkNotNullExpressionValue(textWarning2, "textWarning");
                NavigationExtKt.makeGone(textWarning2);
                PremiumDialogBinding premiumDialogBinding8 = activity.binding;
                if (premiumDialogBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding8 = null;
                }
                Button btnPurchaseVip2 = (Button) premiumDialogBinding8.contentWarning.buttonPurchase;
                Intrinsics.checkNotNullExpressionValue(btnPurchaseVip2, "btnPurchaseVip");
                NavigationExtKt.showButton(btnPurchaseVip2);
                PremiumDialogBinding premiumDialogBinding9 = activity.binding;
                if (premiumDialogBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding9 = null;
                }
                AppCompatTextView textCampaignLimitCross2 = (AppCompatTextView) premiumDialogBinding9.contentWarning.textCampaignLimit;
                Intrinsics.checkNotNullExpressionValue(textCampaignLimitCross2, "textCampaignLimitCross");
                NavigationExtKt.makeVisible(textCampaignLimitCross2);
                PremiumDialogBinding premiumDialogBinding10 = activity.binding;
                if (premiumDialogBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding10 = null;
                }
                TextView appCompatTextView = (AppCompatTextView) premiumDialogBinding10.contentWarning.textCampaignLimit;
                String string = activity.getString(R.string.msg_campaign_limit_cross_non_vip);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Object[] objArr = new Object[1];
                // The raw preference string is the format argument. If the key is missing, the
                // message contains the text null.
                objArr[0] = activity.getSharedPref().getString("VIP_CAMPAIGN_CREATE_LIMIT");
                String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                appCompatTextView.setText(format);
                PremiumDialogBinding premiumDialogBinding11 = activity.binding;
                if (premiumDialogBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding11 = null;
                }
                Button button = (Button) premiumDialogBinding11.contentWarning.buttonPurchase;
                // Example: a VIP_CAMPAIGN_CREATE_LIMIT of 5 gives the label Purchase Now (+5/day).
                StringBuilder sb = new StringBuilder("Purchase Now (+");
                String str2 = sb.append(activity.getSharedPref().getString("VIP_CAMPAIGN_CREATE_LIMIT")).append("/day)").toString();
                button.setText(str2);
                PremiumDialogBinding premiumDialogBinding12 = activity.binding;
                if (premiumDialogBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding12 = null;
                }
                ((Button) premiumDialogBinding12.contentWarning.buttonPurchase).setOnClickListener(new ActionClickListener(activity, 16));
            }
        }
        // The duration button text is reset to 60 on every response, whichever limit branch ran
        // above.
        PremiumDialogBinding premiumDialogBinding13 = activity.binding;
        if (premiumDialogBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            premiumDialogBinding13 = null;
        }
        ((MaterialButton) premiumDialogBinding13.btnDuration).setText("60");
        // Only the four known modes update the balance. Any other mode leaves the toolbar count
        // and the amount options unchanged.
        try {
            String str3 = activity.mode;
            CampaignType campaignType = CampaignType.VIEW;
            if (Intrinsics.areEqual(str3, "view")) {
                PremiumDialogBinding premiumDialogBinding15 = activity.binding;
                if (premiumDialogBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding15 = null;
                }
                AppCompatTextView textCoins = premiumDialogBinding15.toolbarWallet.textCoins;
                // View balances are shown and offered using integer division by 60. For example,
                // 185 views give 3, and 59 give 0.
                textCoins.setText(String.valueOf(response.getViews() / 60));
                // Each mode sets its own icon on the left of the count. The zeros leave the top,
                // right and bottom drawables empty.
                textCoins.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_view, 0, 0, 0);
                activity.getViewModel().buildAmountOptions(response.getViews() / 60);
            } else if (Intrinsics.areEqual(str3, "like")) {
                PremiumDialogBinding premiumDialogBinding16 = activity.binding;
                if (premiumDialogBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding16 = null;
                }
                AppCompatTextView textCoins2 = premiumDialogBinding16.toolbarWallet.textCoins;
                // Likes, subscribes and comments are shown and passed on without scaling.
                textCoins2.setText(String.valueOf(response.getLikes()));
                textCoins2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                activity.getViewModel().buildAmountOptions(response.getLikes());
            } else if (Intrinsics.areEqual(str3, "subscribe")) {
                PremiumDialogBinding premiumDialogBinding17 = activity.binding;
                if (premiumDialogBinding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding17 = null;
                }
                AppCompatTextView textCoins3 = premiumDialogBinding17.toolbarWallet.textCoins;
                textCoins3.setText(String.valueOf(response.getSubscribes()));
                textCoins3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_subscribe, 0, 0, 0);
                activity.getViewModel().buildAmountOptions(response.getSubscribes());
            } else if (Intrinsics.areEqual(str3, "comment")) {
                PremiumDialogBinding premiumDialogBinding18 = activity.binding;
                if (premiumDialogBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    premiumDialogBinding18 = null;
                }
                AppCompatTextView textCoins4 = premiumDialogBinding18.toolbarWallet.textCoins;
                textCoins4.setText(String.valueOf(response.getComments()));
                textCoins4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment, 0, 0, 0);
                activity.getViewModel().buildAmountOptions(response.getComments());
            }
        } catch (Exception e) {
            // A failure, such as an unassigned binding, is printed, and the duration text set
            // above stays in place.
            e.printStackTrace();
        }
    }

    /**
     * Back never finishes the activity directly and super.onBackPressed is never called. A
     * confirmation dialog opens instead, and only the path through onPositiveClick finishes the
     * activity.
     */
    @Override
    public final void onBackPressed() {
        try {
            MessageDialog dialog = new MessageDialog();
            String string = getString(R.string.label_warning);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String string2 = getString(R.string.msg_back_press_warning);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String string3 = getString(R.string.label_leave);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            String string4 = getString(R.string.label_cancel);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            dialog.setContent(string, string2, string3, string4);
            dialog.selectionListener = new ListenerDialog.SelectionListener() {
                // onUnselected leads to onPositiveClick, which dismisses the dialog and finishes
                // the activity. onSelected leads to onNegativeClick, which only dismisses.
                @Override
                public final void onUnselected(MessageDialog dialog) {
                    onPositiveClick(dialog);
                }

                @Override
                public final void onSelected(MessageDialog dialog) {
                    onNegativeClick(dialog);
                }

                public final void onPositiveClick(MessageDialog dialog) {
                    dialog.dismissDialog(false, false);
                    WalletActivity.this.finish();
                }

                public final void onNegativeClick(MessageDialog dialog) {
                    dialog.dismissDialog(false, false);
                }
            };
            // Failures while building or showing the dialog are printed, and the activity stays
            // open.
            dialog.showDialog(getSupportFragmentManager(), "TAG_BACK_PRESS_DIALOG");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the ad as soon as the helper reports that it has loaded.
     */
    @Override
    public final void onAdLoaded() {
        showRewardedAd();
    }

    /**
     * Displays the helper's interstitialAd only when one is present; with none, nothing happens.
     * onAdFailed and onAdClosed both open the campaign screen afterwards.
     */
    public final void showRewardedAd() {
        AdmobRewardedAd admobRewardedAd = this.rewardedAdHelper;
        if (admobRewardedAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admobRewarded");
            admobRewardedAd = null;
        }
        InterstitialAd interstitialAd = admobRewardedAd.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    /**
     * Converts a tapped history campaign into link data and previews it through the same showVideo
     * path as a newly entered video.
     */
    @Override
    public final void onCampaignSelected(CampaignData campaignData) {
        showVideo(Mappers.toYtLinkData(campaignData));
    }

    /**
     * Billing errors go through onStatusMessage to the snackbar in showMessage.
     */
    @Override
    public final void onBillingError(String message) {
        onStatusMessage(message);
    }

    public final void onStatusMessage(String message) {
        showMessage(message);
    }

    /**
     * Receives events that this screen ignores; the body is empty.
     */
    public final void onIgnoredEvent(String message) {
    }

    @Override
    public final void onAdFailed(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        NavigationExtKt.openCampaignScreen(this);
    }

    @Override
    public final void onAdClosed() {
        NavigationExtKt.openCampaignScreen(this);
    }

    @Override
    public final void onProductsLoaded(String selectedType, List productList) {
        setProductList(selectedType, productList);
    }

    /**
     * Keeps the lists in static MyApplication fields chosen by the type, subs or inapp. Any other
     * type is dropped, and a later call for the same type replaces the earlier list.
     */
    public final void setProductList(String selectedType, List productList) {
        if (Intrinsics.areEqual(selectedType, "subs")) {
            MyApplication.subsProducts = productList;
        } else if (Intrinsics.areEqual(selectedType, "inapp")) {
            MyApplication.inAppProducts = productList;
        }
    }

    @Override
    public final void onPurchasedProductAdded(String productId) {
        addSelectedItem(productId);
    }

    /**
     * Appends the id and resubmits the whole list. For example, ids a then b produce
     * purchaseProducts([a]) and then purchaseProducts([a, b]).
     */
    public final void addSelectedItem(String productId) {
        this.selectedItems.add(productId);
        getViewModel().purchaseProducts(this.selectedItems);
    }

    @Override
    public final void onPurchaseCompleted(Purchase purchase) {
        handlePurchase(purchase);
    }

    /**
     * Only the purchase's first product id is examined, and an empty product list throws
     * IndexOutOfBoundsException. The weekly, monthly and yearly packs take the paymentRepository
     * path. Every other id is validated through userRepository, and the subscribe01 id is also
     * recorded in selectedItems first.
     */
    public final void handlePurchase(Purchase purchase) {
        if (!Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.weekly_pack")
                && !Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.monthly_pack")
                && !Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.yearly_pack")) {
            if (Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.subscribe01")) {
                ArrayList arrayList2 = this.selectedItems;
                Object obj2 = purchase.getProducts().get(0);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                arrayList2.add(obj2);
                getViewModel().purchaseProducts(this.selectedItems);
            }
            WalletViewModel purchaseViewModel = getViewModel();
            // getClass() throws if the view model is null and has no other effect.
            purchaseViewModel.getClass();
            Flow validateFlow2 = purchaseViewModel.userRepository.observePurchase(purchase);
            ValidatePurchaseCoroutine validatePurchaseCoroutine = new ValidatePurchaseCoroutine(purchaseViewModel, null);
            // The validation flow runs in viewModelScope, so it continues across activity
            // recreation and stops when the view model is cleared.
            FlowKt.launchIn(FlowKt.onEach(validateFlow2, validatePurchaseCoroutine), ViewModelKt.getViewModelScope(purchaseViewModel));
        } else {
            ArrayList arrayList = this.selectedItems;
            Object obj = purchase.getProducts().get(0);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            arrayList.add(obj);
            getViewModel().purchaseProducts(this.selectedItems);
            WalletViewModel subscriptionViewModel = getViewModel();
            subscriptionViewModel.getClass();
            // The three pack ids are validated through paymentRepository instead, again launched
            // in viewModelScope.
            Flow validateFlow = subscriptionViewModel.paymentRepository.observePurchaseUpdate(purchase);
            ValidateSubscriptionCoroutine validateSubscriptionCoroutine = new ValidateSubscriptionCoroutine(subscriptionViewModel, null);
            FlowKt.launchIn(FlowKt.onEach(validateFlow, validateSubscriptionCoroutine), ViewModelKt.getViewModelScope(subscriptionViewModel));
        }
    }

    @Override
    public final void onPurchasePending() {
        // The fixed message is handed to ActionRunnable through runOnUiThread, which runs it at
        // once when already on the main thread and posts it there otherwise.
        String message = "Your purchase is in pending state. Please wait sometime. We will notify you after complete your purchase.";
        runOnUiThread(new ActionRunnable(6, this, message));
    }
}
