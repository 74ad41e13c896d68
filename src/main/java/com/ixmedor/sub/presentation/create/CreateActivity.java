/*
 * Runs the campaign-creation screen for one video that arrives as JSON in the intent. It shows the
 * video and its channel, lets the user choose a campaign type and picker values, and starts
 * purchases of coin offers and premium plans. onCreate binds every view, starts the player, wires
 * the listeners and the coin list, then launches lifecycle-scoped collectors over CreateViewModel,
 * which is created lazily through the three getter classes. Billing callbacks pass products and
 * purchases to the view model, whose validation flows run in its own scope. The billing connection
 * closes in onStop and onDestroy and reopens in onRestart, and failed or closed rewarded ads lead
 * to the campaign screen.
 */
package com.ixmedor.sub.presentation.create;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.MyApplication;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.domain.entities.CoinOfferData;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.domain.entities.YtLinkData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

import app.create.flow.ActionInputListener;
import app.create.flow.CampaignFlowCollector;
import app.create.flow.CreateActionClickListener;
import app.create.flow.CreateButtonClickListener;
import app.create.flow.CreateRadioListener;
import app.create.flow.CreateResultCollector;
import app.create.flow.CreateViewClickListener;
import app.create.flow.HiltBaseActivity;
import app.create.flow.LoadingFlowCollector;
import app.create.flow.ProductListFlowCollector;
import app.create.flow.ProductResultBinder;
import app.create.flow.ProductSkusFlowCollector;
import app.create.flow.PurchaseStateFlowCollector;
import app.create.flow.PurchaseValidationCollector;
import app.create.flow.RegisterFlowsContinuation;
import app.create.flow.SubscriptionValidationCollector;

import app.dialog.ExclusiveOfferDialog;
import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;
import app.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

import app.state.UiStateHolder;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.billing.service.BillingCallbacks;
import billing.BillingService;

import app.binding.AppBarBinding;
import app.binding.ChannelItemBinding;
import app.binding.HomeBinding;
import app.binding.PurchaseVipBinding;

import app.image.ImageLoaders;
import app.image.NavigationExtKt;
import app.image.ViewStateHelper;

import app.click.ActionClickListener;
import app.premium.PremiumDialogFragment;
import app.pricing.AnalyticsUtil;

import campaign.CampaignType;

import ads.AdmobRewardedAd;
import ads.RewardedAdListener;

import app.prefs.SharedPrefs;
import app.prefs.SharedPrefsKt;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import hint.HintTarget;
import hint.HintView;
import hint.ViewHintTarget;

import app.click.ActionRunnable;

import kotlin.Pair;
import premium.PremiumStatus;

/**
 * Plays three listener roles, each attached at a different point: the coin adapter's offer
 * listener is set in onStart and cleared in onDestroy, and the rewarded ad's listener is set in
 * onCreate only for non-premium users.
 */
public final class CreateActivity extends HiltBaseActivity
        implements CreateCoinAdapter.OfferSelectListener, BillingCallbacks, RewardedAdListener {

    /**
     * Never assigned in this class. getCreateCoinAdapter throws
     * UninitializedPropertyAccessException while it is null, so onCreate, onStart and onDestroy
     * all need it set before they run.
     */
    public CreateCoinAdapter createCoinAdapter;
    /**
     * Read through getSharedPref and its aliases for the picker start indexes, the VIP discount
     * text, the account ID and the saved channel ID. It is never assigned in this class, and any
     * read while it is null throws.
     */
    public SharedPrefs sharedPref;
    /**
     * Its connection is ended in onStop and onDestroy and re-created by initBillingClient in
     * onRestart. onStop, onRestart and onDestroy throw if it was never assigned, while
     * launchPurchase catches that failure and prints it.
     */
    public BillingService billingService;
    /**
     * Builds CreateViewModel on the first getValue call, using the activity's view-model store,
     * default factory and default creation extras. Later calls return that same instance.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Null until onCreate finishes binding the layout. Every method that reads it throws
     * UninitializedPropertyAccessException before then, including showRootSnackbar, so no message
     * can be shown before onCreate.
     */
    public HomeBinding binding;
    public UserData userData;
    /**
     * Set to true each time the premium dialog reports its plans, even when the plan list is null.
     * It is never reset in this class.
     */
    public boolean plansLoaded;
    /**
     * Start positions for the pickers, together with the four fields below. All five are reloaded
     * from stored settings on every onStart, so a changed setting applies whenever the screen
     * comes back to the foreground.
     */
    public int durationStartIndex;
    public int subsStartIndex;
    public int viewsStartIndex;
    public int likeStartIndex;
    public int commentStartIndex;
    /**
     * Parsed from the JSON intent extra _CREATE_ACTIVITY_DATA_, once in onCreate and again when
     * the player is ready. It is null when the extra is absent and is cleared in onDestroy. It
     * supplies the title, channel name, thumbnail, video ID and the channel ID saved to
     * preferences.
     */
    public YtLinkData ytLinkData;
    public AnalyticsUtil analyticUtil;
    /**
     * Created in onCreate with the loading-progress layout on a background of color 0. It is
     * dismissed when a rewarded ad loads or fails and in onDestroy, and getRewardDialog hands it
     * out.
     */
    public Dialog mLoadingDialog;
    /**
     * Fixed at construction from MyApplication.premiumStatus, so a status change later in this
     * screen's life does not change it or rewardedAdEnabled.
     */
    public final boolean notPremium;
    /** notPremium under the name the create-result handler reads: rewarded ads run for non-premium users. */
    public final boolean rewardedAdEnabled;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Grows with each SKU from onSkuAdded and from completed pack or subscribe01 purchases. The
     * whole list is resubmitted to the view model after each addition, and duplicates are kept. It
     * lives only in this activity instance and starts empty each time the activity is constructed.
     */
    public ArrayList purchasedSkus;
    /**
     * Gets this activity as its listener in onCreate, but only for non-premium users. onAdLoaded
     * shows its interstitialAd and throws if this field was never assigned.
     */
    public AdmobRewardedAd admobRewarded;
    /**
     * Its reporter receives player errors from the YouTube listener in onCreate. A player error
     * while this field is null throws from inside the listener, and nothing is recorded.
     */
    public UiStateHolder customExceptionUtil;
    /**
     * Starts as "view" in the constructor.
     * Each campaign data emission sets it to its type.
     */
    public String campaignTag;
    /**
     * Set in the player's onReady callback, so it stays null until the player has initialised.
     */
    public YouTubePlayer youTubePlayer;
    /**
     * Set while a purchase is pending; the next validated purchase clears it.
     */
    public boolean isPendingPurchase;

    /**
     * Builds only what needs no view or context: the lazy view model, the default campaign tag,
     * the premium flags and the empty SKU list. The intent and the fields assigned from outside
     * are first read in onCreate.
     */
    public CreateActivity() {
        super();
        // Each getter keeps the activity reference and calls into it only when the view model is
        // first requested. In this class that first request happens in onCreate, after the
        // activity is attached.
        DefaultViewModelFactoryGetter factoryGetter = new DefaultViewModelFactoryGetter(this);
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CreateViewModel.class),
                new ViewModelStoreGetter(this),
                factoryGetter,
                new ViewModelExtrasGetter(this));
        CampaignType defaultType = CampaignType.VIEW;
        this.campaignTag = "view";
        // instanceof is false for null, so a premium status that is not yet set counts as not
        // premium. For example, a null status gives notPremium true, and so rewarded ads stay
        // enabled.
        this.notPremium = !(MyApplication.premiumStatus instanceof PremiumStatus.Active);
        this.rewardedAdEnabled = this.notPremium;
        this.purchasedSkus = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent. The root becomes the content view only after every required
        // child has been found.
        View inflateView = this.getLayoutInflater().inflate(R.layout.activity_create, null, false);
        // Each lookup records its ID first, so a missing view is reported by name.
        int missingId = R.id.barrier_comment;
        // The nested checks end in one of three ways. Success returns at the end of the chain. A
        // missing view after the view radio button breaks out of bindViews. A missing view
        // anywhere else falls out of the nesting. Every failure path throws with the resource name
        // held in missingId.
        bindViews: {
            View found = ViewBindings.findChildViewById(inflateView, missingId);
            if (found != null) {
                // Each cast assumes the view class used in the layout. A view of another class
                // throws ClassCastException here, not the named missing-view error.
                Barrier barrierComment = (Barrier) found;
                missingId = R.id.barrier_discount;
                found = ViewBindings.findChildViewById(inflateView, missingId);
                if (found != null) {
                    Barrier barrierDiscount = (Barrier) found;
                    missingId = R.id.barrier_duration;
                    found = ViewBindings.findChildViewById(inflateView, missingId);
                    if (found != null) {
                        Barrier barrierDuration = (Barrier) found;
                        missingId = R.id.barrier_flex;
                        found = ViewBindings.findChildViewById(inflateView, missingId);
                        if (found != null) {
                            Barrier barrierFlex = (Barrier) found;
                            missingId = R.id.barrier_like;
                            found = ViewBindings.findChildViewById(inflateView, missingId);
                            if (found != null) {
                                Barrier barrierLike = (Barrier) found;
                                missingId = R.id.barrier_net_total;
                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                if (found != null) {
                                    Barrier barrierNetTotal = (Barrier) found;
                                    missingId = R.id.barrier_subscribe;
                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                    if (found != null) {
                                        Barrier barrierSubscribe = (Barrier) found;
                                        missingId = R.id.barrier_total;
                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                        if (found != null) {
                                            Barrier barrierTotal = (Barrier) found;
                                            missingId = R.id.barrier_upgrade;
                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                            if (found != null) {
                                                Barrier barrierUpgrade = (Barrier) found;
                                                missingId = R.id.barrier_view;
                                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                                if (found != null) {
                                                    Barrier barrierView = (Barrier) found;
                                                    missingId = R.id.btn_comment_picker;
                                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                                    if (found != null) {
                                                        MaterialButton btnCommentPicker = (MaterialButton) found;
                                                        missingId = R.id.btn_create;
                                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                                        if (found != null) {
                                                            MaterialButton btnCreate = (MaterialButton) found;
                                                            missingId = R.id.btn_duration_picker;
                                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                                            if (found != null) {
                                                                MaterialButton btnDurationPicker = (MaterialButton) found;
                                                                missingId = R.id.btn_like_picker;
                                                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                if (found != null) {
                                                                    MaterialButton btnLikePicker = (MaterialButton) found;
                                                                    missingId = R.id.btn_subs_picker;
                                                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                    if (found != null) {
                                                                        MaterialButton btnSubsPicker = (MaterialButton) found;
                                                                        missingId = R.id.btn_upgrade;
                                                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                        if (found != null) {
                                                                            // btn_upgrade is a CardView rather than a button. It
                                                                            // still gets a click listener later in onCreate, the
                                                                            // same way the buttons do.
                                                                            CardView btnUpgrade = (CardView) found;
                                                                            missingId = R.id.btn_view_picker;
                                                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                            if (found != null) {
                                                                                MaterialButton btnViewPicker = (MaterialButton) found;
                                                                                missingId = R.id.content_link;
                                                                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                if (found != null) {
                                                                                    // content_link is a nested layout wrapped by
                                                                                    // ChannelItemBinding.bind. Its title, channelId and
                                                                                    // imageChannel views later show the video title, the
                                                                                    // channel name and the channel thumbnail.
                                                                                    ChannelItemBinding contentLink = ChannelItemBinding.bind(found);
                                                                                    missingId = R.id.content_radio_group;
                                                                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                    if (found != null) {
                                                                                        View radioGroupView = found;
                                                                                        missingId = R.id.comment_radio_btn;
                                                                                        // The four radio buttons are looked up inside the
                                                                                        // radio group, not in the whole layout, so they must
                                                                                        // sit within that group's subtree. If one is
                                                                                        // missing, the error below names it through the
                                                                                        // group's resources.
                                                                                        found = ViewBindings.findChildViewById(radioGroupView, missingId);
                                                                                        if (found != null) {
                                                                                            RadioButton commentRadioBtn = (RadioButton) found;
                                                                                            missingId = R.id.like_radio_btn;
                                                                                            found = ViewBindings.findChildViewById(radioGroupView, missingId);
                                                                                            if (found != null) {
                                                                                                RadioButton likeRadioBtn = (RadioButton) found;
                                                                                                // The group view is cast only after two of its
                                                                                                // buttons have been found. A group that is not a
                                                                                                // RadioGroup throws ClassCastException at this
                                                                                                // point.
                                                                                                RadioGroup contentRadioGroup = (RadioGroup) radioGroupView;
                                                                                                missingId = R.id.subs_radio_btn;
                                                                                                found = ViewBindings.findChildViewById(radioGroupView, missingId);
                                                                                                if (found != null) {
                                                                                                    RadioButton subsRadioBtn = (RadioButton) found;
                                                                                                    missingId = R.id.view_radio_btn;
                                                                                                    found = ViewBindings.findChildViewById(radioGroupView, missingId);
                                                                                                    if (found != null) {
                                                                                                        RadioButton viewRadioBtn = (RadioButton) found;
                                                                                                        // Built directly from the found views instead of
                                                                                                        // through bind. Later, its buttonPurchase field is
                                                                                                        // cast to RadioGroup to attach the radio listener.
                                                                                                        PurchaseVipBinding contentRadioGroupBinding = new PurchaseVipBinding(commentRadioBtn, contentRadioGroup, subsRadioBtn, viewRadioBtn);
                                                                                                        missingId = R.id.content_warning;
                                                                                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                        if (found != null) {
                                                                                                            // content_warning is bound through bind with the
                                                                                                            // same binding class that the radio group's binding
                                                                                                            // uses.
                                                                                                            PurchaseVipBinding contentWarning = PurchaseVipBinding.bind(found);
                                                                                                            missingId = R.id.group_premium;
                                                                                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                            if (found != null) {
                                                                                                                Group groupPremium = (Group) found;
                                                                                                                missingId = R.id.grp_warning;
                                                                                                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                if (found != null) {
                                                                                                                    Group groupWarning = (Group) found;
                                                                                                                    missingId = R.id.guideline_bottom;
                                                                                                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                    if (found != null) {
                                                                                                                        Guideline guideLineBottom = (Guideline) found;
                                                                                                                        missingId = R.id.guideline_end;
                                                                                                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                        if (found != null) {
                                                                                                                            Guideline guideLineEnd = (Guideline) found;
                                                                                                                            missingId = R.id.guideline_start;
                                                                                                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                            if (found != null) {
                                                                                                                                Guideline guideLineStart = (Guideline) found;
                                                                                                                                missingId = R.id.guideline_top;
                                                                                                                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                if (found != null) {
                                                                                                                                    Guideline guideLineTop = (Guideline) found;
                                                                                                                                    missingId = R.id.layout_upgrade;
                                                                                                                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                    if (found != null) {
                                                                                                                                        LinearLayout layoutUpgrade = (LinearLayout) found;
                                                                                                                                        missingId = R.id.nested_scroll;
                                                                                                                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                        if (found != null) {
                                                                                                                                            NestedScrollView nestedScroll = (NestedScrollView) found;
                                                                                                                                            missingId = R.id.progress_bar;
                                                                                                                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                            if (found != null) {
                                                                                                                                                LinearProgressIndicator progressBar = (LinearProgressIndicator) found;
                                                                                                                                                missingId = R.id.purchase_recycler_view;
                                                                                                                                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                if (found != null) {
                                                                                                                                                    RecyclerView purchaseRecyclerView = (RecyclerView) found;
                                                                                                                                                    // The inflated root must be a ConstraintLayout. It
                                                                                                                                                    // is passed to HomeBinding in two argument
                                                                                                                                                    // positions, and showRootSnackbar reads it back as
                                                                                                                                                    // rootLayout.
                                                                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) inflateView;
                                                                                                                                                    missingId = R.id.text1;
                                                                                                                                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                    if (found != null) {
                                                                                                                                                        TextView text1 = (TextView) found;
                                                                                                                                                        missingId = R.id.text2;
                                                                                                                                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                        if (found != null) {
                                                                                                                                                            TextView text2 = (TextView) found;
                                                                                                                                                            missingId = R.id.text_comment_picker;
                                                                                                                                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                            if (found != null) {
                                                                                                                                                                AppCompatTextView textCommentPicker = (AppCompatTextView) found;
                                                                                                                                                                missingId = R.id.text_discount;
                                                                                                                                                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                if (found != null) {
                                                                                                                                                                    AppCompatTextView textDiscount = (AppCompatTextView) found;
                                                                                                                                                                    missingId = R.id.text_discount_value;
                                                                                                                                                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                    if (found != null) {
                                                                                                                                                                        // The discount, net total and total value views are
                                                                                                                                                                        // MaterialButtons, not text views, so their casts
                                                                                                                                                                        // expect that class.
                                                                                                                                                                        MaterialButton textDiscountValue = (MaterialButton) found;
                                                                                                                                                                        missingId = R.id.text_duration_picker;
                                                                                                                                                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                        if (found != null) {
                                                                                                                                                                            AppCompatTextView textDurationPicker = (AppCompatTextView) found;
                                                                                                                                                                            missingId = R.id.text_like_picker;
                                                                                                                                                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                            if (found != null) {
                                                                                                                                                                                AppCompatTextView textLikePicker = (AppCompatTextView) found;
                                                                                                                                                                                missingId = R.id.text_net_total;
                                                                                                                                                                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                                if (found != null) {
                                                                                                                                                                                    AppCompatTextView textNetTotal = (AppCompatTextView) found;
                                                                                                                                                                                    missingId = R.id.text_net_total_value;
                                                                                                                                                                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                                    if (found != null) {
                                                                                                                                                                                        MaterialButton textNetTotalValue = (MaterialButton) found;
                                                                                                                                                                                        missingId = R.id.text_subs_picker;
                                                                                                                                                                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                                        if (found != null) {
                                                                                                                                                                                            AppCompatTextView textSubsPicker = (AppCompatTextView) found;
                                                                                                                                                                                            missingId = R.id.text_total;
                                                                                                                                                                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                                            if (found != null) {
                                                                                                                                                                                                AppCompatTextView textTotal = (AppCompatTextView) found;
                                                                                                                                                                                                missingId = R.id.text_total_value;
                                                                                                                                                                                                found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                                                if (found != null) {
                                                                                                                                                                                                    MaterialButton textTotalValue = (MaterialButton) found;
                                                                                                                                                                                                    missingId = R.id.text_view_picker;
                                                                                                                                                                                                    found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                                                    if (found != null) {
                                                                                                                                                                                                        AppCompatTextView textViewPicker = (AppCompatTextView) found;
                                                                                                                                                                                                        missingId = R.id.toolbar_create;
                                                                                                                                                                                                        found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                                                        if (found != null) {
                                                                                                                                                                                                            // toolbar_create is a nested layout bound with
                                                                                                                                                                                                            // AppBarBinding. Its toolbar gets the navigation
                                                                                                                                                                                                            // listener further down.
                                                                                                                                                                                                            AppBarBinding toolbarCreate = AppBarBinding.bind(found);
                                                                                                                                                                                                            missingId = R.id.youtube_player_view;
                                                                                                                                                                                                            found = ViewBindings.findChildViewById(inflateView, missingId);
                                                                                                                                                                                                            if (found != null) {
                                                                                                                                                                                                                YouTubePlayerView youtubePlayerView = (YouTubePlayerView) found;
                                                                                                                                                                                                                // The barriers, the guidelines, text1, text2 and the
                                                                                                                                                                                                                // duration picker, view picker, net total and total
                                                                                                                                                                                                                // labels are required by the lookup chain but are
                                                                                                                                                                                                                // not passed here. Removing any of them from the
                                                                                                                                                                                                                // layout still makes onCreate throw.
                                                                                                                                                                                                                this.binding = new HomeBinding(rootLayout, btnCommentPicker, btnCreate, btnDurationPicker, btnLikePicker, btnSubsPicker, btnUpgrade, btnViewPicker, contentLink, contentRadioGroupBinding, contentWarning, groupPremium, groupWarning, layoutUpgrade, nestedScroll, progressBar, purchaseRecyclerView, rootLayout, textCommentPicker, textDiscount, textDiscountValue, textLikePicker, textNetTotalValue, textSubsPicker, textTotalValue, toolbarCreate, youtubePlayerView);
                                                                                                                                                                                                                this.setContentView(rootLayout);
                                                                                                                                                                                                                HomeBinding homeBinding = this.binding;
                                                                                                                                                                                                                // binding was assigned two lines above, and nothing
                                                                                                                                                                                                                // in this class sets it back to null. This check and
                                                                                                                                                                                                                // the later ones in this method therefore never
                                                                                                                                                                                                                // throw.
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                // The player listener does two jobs. It reports
                                                                                                                                                                                                                // errors, and once the player is ready it loads the
                                                                                                                                                                                                                // video and turns on the create button.
                                                                                                                                                                                                                YouTubePlayerView youtubePlayer = homeBinding.youtubePlayerView;
                                                                                                                                                                                                                AbstractYouTubePlayerListener playerListener = new AbstractYouTubePlayerListener() {
                                                                                                                                                                                                                    @Override
                                                                                                                                                                                                                    public final void onError(YouTubePlayer youTubePlayer, PlayerError error) {
                                                                                                                                                                                                                        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                                                                                                                                                                                                                        UiStateHolder exceptionUtil = CreateActivity.this.customExceptionUtil;
                                                                                                                                                                                                                        if (exceptionUtil == null) {
                                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("customExceptionUtil");
                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                        String message = error.toString();
                                                                                                                                                                                                                        YtLinkData linkData = CreateActivity.this.ytLinkData;
                                                                                                                                                                                                                        String videoId;
                                                                                                                                                                                                                        if (linkData != null) {
                                                                                                                                                                                                                            videoId = linkData.getVideoId();
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            videoId = null;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                        Intrinsics.checkNotNullParameter(message, "message");
                                                                                                                                                                                                                        exceptionUtil.reporter.recordException(new Exception("Campaign Create", new Exception(message, new Exception(videoId))));
                                                                                                                                                                                                                    }

                                                                                                                                                                                                                    @Override
                                                                                                                                                                                                                    public final void onReady(YouTubePlayer youTubePlayer) {
                                                                                                                                                                                                                        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                                                                                                                                                                                                                        CreateActivity activity = CreateActivity.this;
                                                                                                                                                                                                                        activity.youTubePlayer = youTubePlayer;
                                                                                                                                                                                                                        String stringExtra = activity.getIntent().getStringExtra("_CREATE_ACTIVITY_DATA_");
                                                                                                                                                                                                                        CreateActivity.this.ytLinkData = new Gson().fromJson(stringExtra, YtLinkData.class);
                                                                                                                                                                                                                        YtLinkData linkData = CreateActivity.this.ytLinkData;
                                                                                                                                                                                                                        if (linkData != null) {
                                                                                                                                                                                                                            String videoId = linkData.getVideoId();
                                                                                                                                                                                                                            if (videoId != null) {
                                                                                                                                                                                                                                // Playback starts at 0 seconds. No video is loaded
                                                                                                                                                                                                                                // when the link data or its video ID is null, but
                                                                                                                                                                                                                                // the create button below is still enabled.
                                                                                                                                                                                                                                youTubePlayer.loadVideo(videoId, 0.0F);
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                        HomeBinding activityBinding = CreateActivity.this.binding;
                                                                                                                                                                                                                        if (activityBinding == null) {
                                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                        MaterialButton createButton = activityBinding.btnCreate;
                                                                                                                                                                                                                        Intrinsics.checkNotNullExpressionValue(createButton, "btnCreate");
                                                                                                                                                                                                                        // This is the only place in this class that enables
                                                                                                                                                                                                                        // the create button, so creating a campaign waits
                                                                                                                                                                                                                        // until the player is ready. The listener receives
                                                                                                                                                                                                                        // 1, while the subscriber picker's listener of the
                                                                                                                                                                                                                        // same class receives 0.
                                                                                                                                                                                                                        ViewStateHelper.enableButton(createButton, activity, new CreateButtonClickListener(activity, 1));
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                };
                                                                                                                                                                                                                // The options are passed into initialize together
                                                                                                                                                                                                                // with the listener, so the player starts with
                                                                                                                                                                                                                // controls(0) and rel(0).
                                                                                                                                                                                                                IFramePlayerOptions.Builder optionsBuilder = new IFramePlayerOptions.Builder();
                                                                                                                                                                                                                optionsBuilder.controls(0);
                                                                                                                                                                                                                optionsBuilder.rel(0);
                                                                                                                                                                                                                youtubePlayer.initialize(playerListener, optionsBuilder.build());
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                MaterialButton createButton = homeBinding.btnCreate;
                                                                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(createButton, "btnCreate");
                                                                                                                                                                                                                // Disabled right after initialize is called. The
                                                                                                                                                                                                                // onReady callback above is what turns it back on.
                                                                                                                                                                                                                ViewStateHelper.disableButton(createButton, this);
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                // Toolbar navigation uses CreateActionClickListener
                                                                                                                                                                                                                // with 0. The upgrade card and the comment picker
                                                                                                                                                                                                                // use the same class with 1 and 2.
                                                                                                                                                                                                                homeBinding.toolbarCreate.toolbar.setNavigationOnClickListener(new CreateActionClickListener(this, 0));
                                                                                                                                                                                                                (this.mLoadingDialog = new Dialog(this)).requestWindowFeature(1);
                                                                                                                                                                                                                Dialog loadingDialog = this.mLoadingDialog;
                                                                                                                                                                                                                if (loadingDialog == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                Window dialogWindow = loadingDialog.getWindow();
                                                                                                                                                                                                                if (dialogWindow != null) {
                                                                                                                                                                                                                    // A ColorDrawable of color 0 has zero alpha, so only
                                                                                                                                                                                                                    // the loading layout itself is visible. A dialog
                                                                                                                                                                                                                    // without a window skips this step and keeps its
                                                                                                                                                                                                                    // default background.
                                                                                                                                                                                                                    dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                                                                                                                                                                                                                }
                                                                                                                                                                                                                loadingDialog.setContentView(R.layout.dialog_loading_progress);
                                                                                                                                                                                                                // The coin offers are laid out by a
                                                                                                                                                                                                                // FlexboxLayoutManager with fixed direction, justify
                                                                                                                                                                                                                // and align settings instead of a plain list.
                                                                                                                                                                                                                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
                                                                                                                                                                                                                layoutManager.setFlexDirection(0);
                                                                                                                                                                                                                layoutManager.setJustifyContent(5);
                                                                                                                                                                                                                layoutManager.setAlignItems(2);
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                RecyclerView recyclerView = homeBinding.purchaseRecyclerView;
                                                                                                                                                                                                                recyclerView.setLayoutManager(layoutManager);
                                                                                                                                                                                                                // getCreateCoinAdapter throws here if the adapter
                                                                                                                                                                                                                // was not assigned before onCreate. setHasFixedSize
                                                                                                                                                                                                                // below tells the RecyclerView that item changes do
                                                                                                                                                                                                                // not change its own size.
                                                                                                                                                                                                                recyclerView.setAdapter(this.getCreateCoinAdapter());
                                                                                                                                                                                                                recyclerView.setHasFixedSize(true);
                                                                                                                                                                                                                CreateViewModel viewModel = this.getViewModel();
                                                                                                                                                                                                                CampaignType campaignType = CampaignType.VIEW;
                                                                                                                                                                                                                // The first campaign calculation uses the view type,
                                                                                                                                                                                                                // matching the "view" default in campaignTag.
                                                                                                                                                                                                                viewModel.calcCampaignData("view");
                                                                                                                                                                                                                // Two conditions must both hold before the ad
                                                                                                                                                                                                                // listener is attached: the premium status captured
                                                                                                                                                                                                                // at construction and the stored isPremium flag must
                                                                                                                                                                                                                // each say not premium. If either says premium, this
                                                                                                                                                                                                                // method leaves admobRewarded's listener unset.
                                                                                                                                                                                                                if (this.notPremium && !this.getSharedPref().isPremium()) {
                                                                                                                                                                                                                    AdmobRewardedAd rewardedAd = this.admobRewarded;
                                                                                                                                                                                                                    if (rewardedAd == null) {
                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("admobRewarded");
                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                    rewardedAd.listener = this;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                // Everything inside this try only fills in display
                                                                                                                                                                                                                // text. If the parse or any step throws, the
                                                                                                                                                                                                                // exception is printed and the remaining labels stay
                                                                                                                                                                                                                // unset. The listeners and collectors below are
                                                                                                                                                                                                                // still wired either way.
                                                                                                                                                                                                                try {
                                                                                                                                                                                                                    String stringExtra = this.getIntent().getStringExtra("_CREATE_ACTIVITY_DATA_");
                                                                                                                                                                                                                    YtLinkData linkData = new Gson().fromJson(stringExtra, YtLinkData.class);
                                                                                                                                                                                                                    this.ytLinkData = linkData;
                                                                                                                                                                                                                    homeBinding = this.binding;
                                                                                                                                                                                                                    if (homeBinding == null) {
                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                    ((AppCompatTextView) homeBinding.contentLink.title).setText(linkData != null ? linkData.getVideoTitle() : null);
                                                                                                                                                                                                                    homeBinding = this.binding;
                                                                                                                                                                                                                    if (homeBinding == null) {
                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                    TextView channelTitleText = (AppCompatTextView) homeBinding.contentLink.channelId;
                                                                                                                                                                                                                    YtLinkData currentLink = this.ytLinkData;
                                                                                                                                                                                                                    channelTitleText.setText(currentLink != null ? currentLink.getChannelTitle() : null);
                                                                                                                                                                                                                    YtLinkData thumbnailLink = this.ytLinkData;
                                                                                                                                                                                                                    if (thumbnailLink != null) {
                                                                                                                                                                                                                        // The thumbnail is loaded only when both the link
                                                                                                                                                                                                                        // data and its URL exist. Otherwise the image view
                                                                                                                                                                                                                        // keeps what the layout gives it.
                                                                                                                                                                                                                        String channelThumbnailUrl = thumbnailLink.getChannelThumbnailUrl();
                                                                                                                                                                                                                        if (channelThumbnailUrl != null) {
                                                                                                                                                                                                                            homeBinding = this.binding;
                                                                                                                                                                                                                            if (homeBinding == null) {
                                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            AppCompatImageView imageChannel = (AppCompatImageView) homeBinding.contentLink.imageChannel;
                                                                                                                                                                                                                            Intrinsics.checkNotNullExpressionValue(imageChannel, "imageChannel");
                                                                                                                                                                                                                            ImageLoaders.loadUrlImage(imageChannel, this, channelThumbnailUrl);
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                    homeBinding = this.binding;
                                                                                                                                                                                                                    if (homeBinding == null) {
                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                    // String concatenation turns a missing setting into
                                                                                                                                                                                                                    // the text null. A stored 20 yields VIP Discount
                                                                                                                                                                                                                    // (20% Off).
                                                                                                                                                                                                                    homeBinding.textDiscount.setText("VIP Discount (" + this.getSharedPref().getString("VIP_DISCOUNT_PERCENTAGE") + "% Off)");
                                                                                                                                                                                                                } catch (Exception ex) {
                                                                                                                                                                                                                    ex.printStackTrace();
                                                                                                                                                                                                                }
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                homeBinding.btnUpgrade.setOnClickListener(new CreateActionClickListener(this, 1));
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                ((RadioGroup) homeBinding.contentRadioGroup.buttonPurchase).setOnCheckedChangeListener(new CreateRadioListener(this));
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                homeBinding.btnViewPicker.setOnClickListener(new CreateViewClickListener(this, 1));
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                // The like picker is the only button here that uses
                                                                                                                                                                                                                // ActionClickListener, which it gets with 3.
                                                                                                                                                                                                                homeBinding.btnLikePicker.setOnClickListener(new ActionClickListener(this, 3));
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                homeBinding.btnCommentPicker.setOnClickListener(new CreateActionClickListener(this, 2));
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                homeBinding.btnSubsPicker.setOnClickListener(new CreateButtonClickListener(this, 0));
                                                                                                                                                                                                                homeBinding = this.binding;
                                                                                                                                                                                                                if (homeBinding == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                homeBinding.btnDurationPicker.setOnClickListener(new CreateViewClickListener(this, 2));
                                                                                                                                                                                                                // Start collecting the view model's state.
                                                                                                                                                                                                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new RegisterFlowsContinuation(this));
                                                                                                                                                                                                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new CampaignFlowCollector(this));
                                                                                                                                                                                                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new LoadingFlowCollector(this));
                                                                                                                                                                                                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ProductSkusFlowCollector(this));
                                                                                                                                                                                                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ProductListFlowCollector(this));
                                                                                                                                                                                                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new CreateResultCollector(this));
                                                                                                                                                                                                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new PurchaseStateFlowCollector(this));
                                                                                                                                                                                                                YtLinkData savedLink = this.ytLinkData;
                                                                                                                                                                                                                String channelId = savedLink != null ? savedLink.getChannelId() : null;
                                                                                                                                                                                                                SharedPrefs prefs = this.getSharedPref();
                                                                                                                                                                                                                String channelIdValue = String.valueOf(channelId);
                                                                                                                                                                                                                // String.valueOf turns a null channel ID into the
                                                                                                                                                                                                                // four-letter text null, so a value is always
                                                                                                                                                                                                                // written. The save runs on every successful
                                                                                                                                                                                                                // onCreate, so it overwrites what an earlier screen
                                                                                                                                                                                                                // stored.
                                                                                                                                                                                                                SharedPrefsKt.saveString(prefs.preferences, "_save_channel_id_", channelIdValue);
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
                                                                                                        // Reached when any view after the view radio button
                                                                                                        // is missing. It jumps to the error at the end of
                                                                                                        // onCreate, which names the view held in missingId.
                                                                                                        break bindViews;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }

                                                                                        // Reached only when one of the four radio buttons is
                                                                                        // missing from the radio group.
                                                                                        String resourceName = radioGroupView.getResources().getResourceName(missingId);
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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

        // Reached when a view before the radio buttons is missing, including the radio group
        // itself, or through the break above.
        String resourceName = inflateView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        try {
            MessageDialog dialog = new MessageDialog();
            String title = this.getString(R.string.label_warning);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String message = this.getString(R.string.msg_back_press_warning);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            String leaveLabel = this.getString(R.string.label_leave);
            Intrinsics.checkNotNullExpressionValue(leaveLabel, "getString(...)");
            String cancelLabel = this.getString(R.string.label_cancel);
            Intrinsics.checkNotNullExpressionValue(cancelLabel, "getString(...)");
            dialog.setContent(title, message, leaveLabel, cancelLabel);
            dialog.selectionListener = (new ListenerDialog.SelectionListener() {
                @Override
                public final void onUnselected(MessageDialog messageDialog) {
                    messageDialog.dismissInternal(false, false);
                    CreateActivity.this.finish();
                }

                @Override
                public final void onSelected(MessageDialog messageDialog) {
                    messageDialog.dismissInternal(false, false);
                }
            });
            dialog.show(this.getSupportFragmentManager(), "TAG_BACKPRESS_DIALOG");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        this.ytLinkData = null;
        this.userData = null;
        BillingService billingService = this.billingService;
        if (billingService != null) {
            billingService.endConnection();
            // Mirrors onStart, which sets the adapter listener. After this the adapter holds no
            // listener reference to this activity.
            this.getCreateCoinAdapter().listener = null;
            Dialog mLoadingDialog = this.mLoadingDialog;
            if (mLoadingDialog != null) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                }
            }

            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingService");
            throw null;
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        BillingService billingService = this.billingService;
        if (billingService != null) {
            billingService.initBillingClient();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingService");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.getCreateCoinAdapter().listener = this;
        // Picker start positions come from stored settings; a missing value means 0.
        String durationIndex = this.getSharedPref().getString("DURATION_PICKER_START_INDEX");
        // A stored 3 gives index 3. Stored text that is not a whole number makes parseInt throw
        // NumberFormatException, which stops onStart at that key and leaves the later indexes at
        // their earlier values.
        this.durationStartIndex = Integer.parseInt(durationIndex == null ? "0" : durationIndex);
        String subsIndex = this.getSharedPref().getString("SUBS_PICKER_START_INDEX");
        this.subsStartIndex = Integer.parseInt(subsIndex == null ? "0" : subsIndex);
        String viewsIndex = this.getSharedPref().getString("VIEWS_PICKER_START_INDEX");
        this.viewsStartIndex = Integer.parseInt(viewsIndex == null ? "0" : viewsIndex);
        String likeIndex = this.getSharedPref().getString("LIKE_PICKER_START_INDEX");
        this.likeStartIndex = Integer.parseInt(likeIndex == null ? "0" : likeIndex);
        String commentIndex = this.getSharedPref().getString("COMMENT_PICKER_START_INDEX");
        this.commentStartIndex = Integer.parseInt(commentIndex != null ? commentIndex : "0");
    }

    @Override
    public final void onStop() {
        super.onStop();
        BillingService billingService = this.billingService;
        if (billingService != null) {
            billingService.endConnection();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingService");
            throw null;
        }
    }

    @Override
    public final void onPurchasedProductAdded(String sku) {
        onSkuAdded(sku);
    }

    /**
     * Each call appends one SKU and resubmits the full list. For example, adding A and then A
     * again hands submitProducts a list of A, A.
     */
    public final void onSkuAdded(String sku) {
        this.purchasedSkus.add(sku);
        this.getViewModel().submitProducts(this.purchasedSkus);
    }

    @Override
    public final void onOfferSelected(final CoinOfferData data) {
        try {
            ExclusiveOfferDialog dialog = new ExclusiveOfferDialog();
            dialog.selectCallback = new ProductResultBinder(this);
            dialog.show(this.getSupportFragmentManager(), "TAG_COIN_SPECIAL_OFFER");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        CreateViewModel viewModel = this.getViewModel();
        ProductDto productDto = data.getProductDto();
        ProductDetails productDetails = data.getProductDetails();
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(productDto, "productDto");
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        // The kotlin Pair keeps the backend DTO and the billing ProductDetails together for
        // whatever collects errorFlow.
        viewModel.errorFlow.setValue(new Pair<>(productDto, productDetails));
    }

    /**
     * Only the first entry of purchase.getProducts() decides the branch, and get(0) throws if that list is
     * empty. The weekly, monthly and yearly packs are recorded and checked through the reward
     * repository. Every other ID, including subscribe01, switches loading on and is checked
     * through the pricing repository. subscribe01 is also added to purchasedSkus before that
     * check. Any further entries in the list are ignored.
     */
    @Override
    public final void onPurchaseCompleted(Purchase purchase) {
        if (!Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.weekly_pack") && !Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.monthly_pack") && !Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.yearly_pack")) {
            if (Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.subscribe01")) {
                ArrayList purchasedSkus = this.purchasedSkus;
                Object sku = purchase.getProducts().get(0);
                Intrinsics.checkNotNullExpressionValue(sku, "get(...)");
                purchasedSkus.add(sku);
                this.getViewModel().submitProducts(this.purchasedSkus);
            }

            CreateViewModel viewModel = this.getViewModel();
            viewModel.getClass();
            // Loading is switched on before the pricing flow starts, and this method never sets it
            // back to false. It happens only in this branch; the pack branch below leaves the
            // loading flag alone.
            viewModel.isLoadingFlow.setValue(Boolean.TRUE);
            Flow priceFlow = viewModel.pricingRepository.observePurchase(purchase);
            PurchaseValidationCollector validationCollector = new PurchaseValidationCollector(viewModel, null);
            // onEach runs PurchaseValidationCollector for every value the flow emits, and launchIn
            // starts collection in viewModelScope. Validation therefore continues across activity
            // recreation and stops only when the view model is cleared.
            FlowKt.launchIn(FlowKt.onEach(priceFlow, validationCollector), ViewModelKt.getViewModelScope(viewModel));
        } else {
            ArrayList purchasedSkus = this.purchasedSkus;
            Object sku = purchase.getProducts().get(0);
            Intrinsics.checkNotNullExpressionValue(sku, "get(...)");
            purchasedSkus.add(sku);
            // The SKU is recorded and submitted before the reward repository is asked to check the
            // purchase, so the list update does not wait for that check.
            this.getViewModel().submitProducts(this.purchasedSkus);
            CreateViewModel viewModel = this.getViewModel();
            viewModel.getClass();
            Flow rewardFlow = viewModel.rewardRepository.observePurchaseUpdate(purchase);
            SubscriptionValidationCollector subscriptionCollector = new SubscriptionValidationCollector(viewModel, null);
            // Uses the same launch pattern as the pricing branch, with the subscription collector
            // and the reward repository instead.
            FlowKt.launchIn(FlowKt.onEach(rewardFlow, subscriptionCollector), ViewModelKt.getViewModelScope(viewModel));
        }

    }

    @Override
    public final void onBillingError(String message) {
        onMessage(message);
    }

    public final void onMessage(String message) {
        this.showRootSnackbar(message);
    }

    /** Billing's success notes stay silent on this screen. */
    @Override
    public final void onSuccess(String message) {
        onWarning(message);
    }

    public final void onWarning(String message) {
    }

    /** The create-result and purchase handlers show their messages through this. */
    @Override
    public final void showMessage(String message) {
        showRootSnackbar(message);
    }

    @Override
    public final void onPurchasePending() {
        this.isPendingPurchase = true;
        this.runOnUiThread(new ActionRunnable(8, this, "Your purchase is in pending state. Please wait sometime. We will notify you after complete your purchase."));
    }

    /**
     * Leaves this screen for the campaign screen, as failed and closed rewarded ads also do.
     */
    public final void onBillingFailed() {
        NavigationExtKt.openCampaignScreen(this);
    }

    public final CreateCoinAdapter getCreateCoinAdapter() {
        CreateCoinAdapter adapter = this.createCoinAdapter;
        // Returns the assigned adapter or throws UninitializedPropertyAccessException naming
        // createCoinAdapter. The throw null that follows is never reached, because that call
        // always throws. getSharedPref below follows the same pattern.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("createCoinAdapter");
            throw null;
        }
        return adapter;
    }

    public final SharedPrefs getSharedPref() {
        SharedPrefs prefs = this.sharedPref;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        return prefs;
    }

    /**
     * Every call goes through viewModelLazy, so the first call creates the view model and later
     * calls, including those from the collectors, share it.
     */
    public final CreateViewModel getViewModel() {
        return (CreateViewModel) this.viewModelLazy.getValue();
    }

    /** getViewModel under the name the create-result handler calls. */
    public final CreateViewModel viewModel() {
        return getViewModel();
    }

    /** The loading dialog shown while the reward ad loads. */
    public final Dialog getRewardDialog() {
        // Null if asked for before onCreate has created the dialog.
        return this.mLoadingDialog;
    }

    /**
     * Every message path in this class ends here: billing errors, onMessage, showMessage and
     * showError. It throws if binding is still null.
     */
    public final void showRootSnackbar(String message) {
        HomeBinding homeBinding = this.binding;
        if (homeBinding != null) {
            ConstraintLayout rootLayout = homeBinding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(rootLayout, "rootLayout");
            NavigationExtKt.showSnackbar(rootLayout, message);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onAdFailed(AdError adError) {
        // The dialog is dismissed only if it exists. A failed ad then leads to the same campaign
        // screen as a closed one.
        Intrinsics.checkNotNullParameter(adError, "adError");
        Dialog loadingDialog = this.mLoadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        NavigationExtKt.openCampaignScreen(this);
    }

    @Override
    public final void onAdLoaded() {
        Dialog loadingDialog = this.mLoadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        AdmobRewardedAd rewardedAd = this.admobRewarded;
        if (rewardedAd != null) {
            InterstitialAd interstitialAd = rewardedAd.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("admobRewarded");
            throw null;
        }
    }

    @Override
    public final void onAdClosed() {
        // Each closed ad opens the campaign screen straight away.
        NavigationExtKt.openCampaignScreen(this);
    }

    @Override
    public final void onProductsLoaded(String billingType, List productDetailsList) {
        onSkusQueried(billingType, productDetailsList);
    }

    /**
     * Caches queried product lists in MyApplication's static fields by billing type. subs goes to
     * subsProducts, inapp goes to inAppProducts, and any other type is dropped. Each call replaces
     * the earlier list for that type, and the cache outlives this activity.
     */
    public final void onSkusQueried(String billingType, List productDetailsList) {
        if (Intrinsics.areEqual(billingType, "subs")) {
            MyApplication.subsProducts = productDetailsList;
        } else if (Intrinsics.areEqual(billingType, "inapp")) {
            MyApplication.inAppProducts = productDetailsList;
        }
    }

    public final void showPremiumDialog() {
        // When the premium dialog reports plans, billing starts right away. The account ID is read
        // from the dialog's own shared prefs, and an empty string is used when none is stored. The
        // dismissal callback does nothing.
        final PremiumDialogFragment premiumDialog = new PremiumDialogFragment();
        premiumDialog.callback = new PremiumDialogFragment.Callback() {
            @Override
            public final void onPlansLoaded(List<BillingFlowParams.ProductDetailsParams> skuList) {
                CreateActivity activity = CreateActivity.this;
                // plansLoaded is set to true before the null check, so it also marks a callback
                // that carried no plans. A null list starts no billing flow.
                activity.plansLoaded = true;
                if (skuList != null) {
                    BillingService billingService = activity.billingService;
                    if (billingService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingService");
                        throw null;
                    }
                    String accountId = premiumDialog.getSharedPref().getAccountId();
                    billingService.launchBillingFlow(activity, accountId == null ? "" : accountId, skuList);
                }
            }

            @Override
            public final void onDialogDismissed() {
            }
        };
        premiumDialog.show(this.getSupportFragmentManager(), "Dialog Premium");
    }

    public final void showHintDialog() {
        // Highlights the create button with a hint whose cancelable flag is false. The listener
        // here handles only target clicks, which dismiss the hint and open the campaign screen.
        HomeBinding homeBinding = this.binding;
        if (homeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            MaterialButton createButton = homeBinding.btnCreate;
            String title = this.getString(R.string.hint_title_campaign_create);
            String message = this.getString(R.string.hint_msg_campaign_create);
            HintTarget hintTarget = new ViewHintTarget(createButton, title, message);
            hintTarget.titleTextColorRes = R.color.white;
            hintTarget.titleTextSize = 20;
            hintTarget.descriptionTextColorRes = R.color.white;
            // prepare() is called after the text styles are set and before the dim color, radius,
            // cancelable, shadow and outer circle color. Those later values are assigned to the
            // target after prepare has run.
            hintTarget.prepare();
            hintTarget.dimColorRes = R.color.black;
            hintTarget.targetRadius = 70;
            hintTarget.cancelable = false;
            hintTarget.drawShadow = false;
            hintTarget.outerCircleColorRes = R.color.blue_900;
            HintView.showFor(this, hintTarget, new HintView.Listener() {
                @Override
                public final void onTargetClick(HintView hintView) {
                    hintView.dismiss(true);
                    hintView.dismiss(true);
                    NavigationExtKt.openCampaignScreen(CreateActivity.this);
                }
            });
        }
    }

    /**
     * Starts the billing flow for one product. An inapp product goes in as plain
     * ProductDetailsParams. A subs product also needs an offer token, taken from its first
     * subscription offer. Any other product type does nothing. Every exception inside is caught
     * and only printed, including an unassigned billingService or an empty offer list, so a failed
     * launch shows nothing on screen.
     */
    public static final void launchPurchase(CreateActivity activity, ProductDetails productDetails) {
        try {
            String productType = productDetails.getProductType();
            // The hashCode test only narrows the choice, and equals confirms the type. A different
            // string whose hash happens to match still falls through and does nothing.
            int hashCode = productType.hashCode();
            String emptyAccountId = "";
            if (hashCode != 3541555) {
                if (hashCode == 100343516 && productType.equals("inapp")) {
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                    paramsBuilder.setProductDetails(productDetails);
                    List purchaseParams = CollectionsKt.listOf(paramsBuilder.build());
                    BillingService billingService = activity.billingService;
                    if (billingService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingService");
                        throw null;
                    }
                    String accountId = activity.getSharedPref().getAccountId();
                    // A missing account ID is replaced by an empty string instead of null. The
                    // subs branch below does the same.
                    billingService.launchBillingFlow(activity, accountId != null ? accountId : emptyAccountId, purchaseParams);
                }
            } else if (productType.equals("subs")) {
                List offerDetailsList = productDetails.getSubscriptionOfferDetails();
                if (offerDetailsList != null) {
                    // Only the first offer is used. A null offer list skips the launch, and an
                    // empty one makes get(0) throw, which the catch below prints.
                    ProductDetails.SubscriptionOfferDetails offerDetail = (ProductDetails.SubscriptionOfferDetails) offerDetailsList.get(0);
                    if (offerDetail != null) {
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                        paramsBuilder.setProductDetails(productDetails);
                        paramsBuilder.setOfferToken(offerDetail.getOfferToken());
                        List purchaseParams = CollectionsKt.listOf(paramsBuilder.build());
                        BillingService billingService = activity.billingService;
                        if (billingService == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("billingService");
                            throw null;
                        }
                        String accountId = activity.getSharedPref().getAccountId();
                        billingService.launchBillingFlow(activity, accountId != null ? accountId : emptyAccountId, purchaseParams);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a PickerDialog at the given position. The listener is built with the same tag the
     * dialog carries, so each picker's result is handled with that tag.
     */
    public final void showPicker(int pickerPosition, final String pickerTag) {
        PickerDialog dialog = new PickerDialog();
        dialog.pickerPosition = pickerPosition;
        dialog.pickerTag = pickerTag;
        dialog.actionListener = new ActionInputListener(CreateActivity.this, pickerTag);
        dialog.show(CreateActivity.this.getSupportFragmentManager(), "TAG_PICKER_DIALOG");
    }

    /** Names the create flows use for the members above. */
    public static final int initMarker = DEFAULT_INDEX;

    /**
     * This alias and the ones below add no behaviour. Each returns or does exactly what the method
     * it calls does, including the throws of the underlying getter.
     */
    public final CreateCoinAdapter getCoinAdapter() {
        return getCreateCoinAdapter();
    }

    public final CreateViewModel getCreateViewModel() {
        return getViewModel();
    }

    public final SharedPrefs getSharedPrefs() {
        return getSharedPref();
    }

    public final SharedPrefs userSession() {
        return getSharedPref();
    }

    public final void showError(String message) {
        showRootSnackbar(message);
    }

    /**
     * showPremiumPack and handleAction both open the same premium dialog as showPremiumDialog.
     */
    public final void showPremiumPack() {
        showPremiumDialog();
    }

    public final void handleAction() {
        showPremiumDialog();
    }

    /**
     * A static entry that hands a chosen offer product to launchPurchase. Any failure there is
     * caught and printed.
     */
    public static final void onOfferResult(CreateActivity activity, ProductDetails productDetails) {
        launchPurchase(activity, productDetails);
    }

    public static final int NO_FLAG = 0;

    /**
     * Scrolls the form down to its end (totals and the create button); RunnableTask 7 runs it
     * only while the user has not scrolled the form.
     */
    public final void autoScroll() {
        HomeBinding homeBinding = this.binding;
        if (homeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // fullScroll with FOCUS_DOWN jumps to the bottom of the scroll view's content and can move
        // focus to a focusable view found there.
        homeBinding.nestedScroll.fullScroll(View.FOCUS_DOWN);
    }

    public final SharedPrefs getSettings() {
        return getSharedPref();
    }

    /**
     * Shows the same hint over the create button as showHintDialog.
     */
    public final void showUserGuide() {
        showHintDialog();
    }
}
