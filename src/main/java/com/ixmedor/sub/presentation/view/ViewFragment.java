/*
 * Runs the screen where a user watches a campaign's video for coins. An embedded YouTube player
 * plays the current campaign, and its position and state feed a countdown held in ViewViewModel.
 * Collector coroutines started in onViewCreated push campaign, reward, coin and banner state back
 * into the views. With autoplay on, a video the embed refuses moves to an installed YouTube app
 * while a bound ScreenOverlayService runs, and that service's onDismiss callback submits the view.
 * A remote-config flag decides whether rewarded ads multiply coins or grant an ad bonus. The
 * binding exists only between onCreateView and onDestroyView, so methods that touch views need a
 * live view.
 */
package com.ixmedor.sub.presentation.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBindings;

import ads.AdmobRewardedAd;
import ads.RewardedAdListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import bindings.AuthBinding;

import campaign.CampaignType;

import app.auth.ClickHandler;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.data.remote.dto.response.ActionResponse;
import com.ixmedor.sub.data.remote.dto.response.UserResponse;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.CampaignErrorData;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.presentation.main.MainViewModel;
import com.ixmedor.sub.service.ScreenOverlayService;

import app.binding.EmptyStateBinding;
import databinding.FragmentViewBinding;
import app.binding.ShimmerLoadingBinding;
import app.binding.VideoItemBinding;

import kotlin.NoWhenBranchMatchedException;

import app.image.ImageLoaders;
import app.image.LifecycleExtKt;
import app.image.NavigationExtKt;

import errors.AppError;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import app.prefs.SharedPrefs;

import app.banner.Resource;

import app.pricing.AnalyticsUtil;

import app.mapper.Mappers;
import app.reward.BonusClaimInvokeCoroutineKt;
import app.view.flow.ActionResponseCollector;
import app.view.flow.AutoplayOrAdClick;
import app.view.flow.BannerFlowCollector;
import app.view.flow.CampaignCountdownTimer;
import app.view.flow.CampaignStateCollector;
import app.view.flow.ClaimCollector;
import app.view.flow.ClaimEnabledCollector;
import app.view.flow.CoinCountCollector;
import app.view.flow.DoubleCoinCollector;
import app.view.flow.EnableFlowCollector;
import app.view.flow.HiltFragment;
import app.view.flow.NextOrInviteClick;
import app.view.flow.OverlayCampaignCollector;
import app.view.flow.OverlayStateCollector;
import app.view.flow.PlayerReleaseCollector;
import app.view.flow.PlayerReleaseCollector2;
import app.view.flow.RefreshOrAdClick;
import app.view.flow.FlowCatchKt;
import app.view.flow.ReportZalvaVex;
import app.view.flow.ScreenOverlayConnection;
import app.view.flow.SubmitAdAction;
import app.view.flow.SubmitAdError;
import app.view.flow.SubmitAdResult;
import app.view.flow.UserDataCollector;

/**
 * Implements the overlay listener so ScreenOverlayService can report dismissal and home-key
 * presses back here. sharedPref, crashlytics, analytics and interstitialAd are never assigned in
 * this class, so they must be set before the methods that read them run.
 */
public final class ViewFragment extends HiltFragment implements ScreenOverlayService.OverlayListener {

    /**
     * Fragment-scoped ViewViewModel, created on the first getViewModel call.
     */
    public final Lazy viewModelLazy;

    /**
     * MainViewModel kept in the activity's store, so it is the same instance anything else reading
     * that store gets.
     */
    public final Lazy mainViewModelLazy;

    /**
     * Assigned in onViewCreated. startOverlayPlayback launches it when overlay permission is
     * lacking, and its result callback is empty, so granting the permission does not by itself
     * resume playback.
     */
    public ActivityResultLauncher<Intent> overlayPermissionLauncher;

    /**
     * Root binding whose fields are cast to FragmentViewBinding, EmptyStateBinding and
     * ShimmerLoadingBinding; it is null between onDestroyView and the next onCreateView.
     */
    public AuthBinding binding;

    public SharedPrefs sharedPref;

    public FirebaseCrashlytics crashlytics;

    public AnalyticsUtil analytics;

    /**
     * Rewarded-ad wrapper, whatever its field name; onViewCreated chooses which listener it
     * reports to.
     */
    public AdmobRewardedAd interstitialAd;

    /**
     * Current campaign, set only in showCampaign. onCurrentSecond, buildOverlayIntent and
     * buildYoutubeIntent read it without a null check, so they need a campaign to have been shown
     * first.
     */
    public CampaignData campaignData;

    /**
     * Set when bindService is called for the overlay and cleared in unbindOverlayService; while it
     * is true, playVideo hands videos to the YouTube app instead of the embed.
     */
    public boolean isServiceBound;

    /**
     * Set in the player's onReady; until then it is null and playVideo returns without playing.
     */
    public YouTubePlayer mYouTubePlayer;

    /**
     * Created in onViewCreated only when a context exists; every ad listener dismisses it
     * directly, so it must exist before an ad reports back.
     */
    public Dialog mLoadingDialog;

    public String pendingVideoId;

    public boolean isReadyToPlay = true;

    /**
     * Last embed error; showCampaign and unbindOverlayService reset it to null.
     */
    public PlayerError lastPlayerState;

    /**
     * Created at the end of onViewCreated and cleared in onDestroyView; the bind steps in
     * startOverlayPlayback are skipped while it is null.
     */
    public ScreenOverlayConnection serviceConnection;

    /**
     * Not assigned in this class; unbindOverlayService acts only when it is non-null, and
     * playVideo forwards overlay extras only when it is set.
     */
    public ScreenOverlayService overlayService;

    /**
     * Set by onDismiss and consumed by unbindOverlayService, which then loads the next campaign
     * once and clears it.
     */
    public boolean isRewardPending;

    /**
     * Connects the player to the countdown: position and state changes write ViewViewModel's live
     * values and restart or stop its timer.
     */
    public final AbstractYouTubePlayerListener playerListener;

    /**
     * Used when the multiplier flag is on; closing or failing the ad ends the view model's
     * multiplier step.
     */
    public final RewardedAdListener multiplierAdListener;

    /**
     * Used when the multiplier flag is off; closing the ad submits an ad bonus action through the
     * view model.
     */
    public final RewardedAdListener defaultAdListener;

    /**
     * Instance built with argument 0 and installed on btnAutoplay; an instance with argument 1
     * serves btnAdmob.
     */
    public final AutoplayOrAdClick autoPlayToggleListener;

    static {
        int initialFlag =
                0;
        INITIAL_FLAG = initialFlag;
    }

    public static final int INITIAL_FLAG;

    public ViewFragment() {
        // The owner producer returns this fragment, so ViewViewModel is kept in the fragment's own
        // store. LazyThreadSafetyMode.NONE does no synchronization, so this lazy must only be read
        // from one thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(new OwnerActivityProvider(this)));
        // The store, extras and factory providers share ownerLazy, so all three resolve against
        // the same owner instance.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewViewModel.class), new ViewModelStoreGetter(ownerLazy), new DefaultCreationExtrasProvider(ownerLazy), new ViewModelFactoryResolver(this, ownerLazy));
        // The activity-level providers scope MainViewModel to the hosting activity; each calls
        // requireActivity, so the first read needs the fragment attached.
        this.mainViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityDefaultStoreProvider(this), new ActivityViewModelFactoryProvider(this));
        this.autoPlayToggleListener = new AutoplayOrAdClick(this, 0);
        this.playerListener = new AbstractYouTubePlayerListener() {
            // Turns the player's position into the remaining seconds of the campaign, clamped to
            // the range 1 to viewDuration. For example, with a duration of 30: second 12.7 gives
            // 18, second 0.4 gives 30, and second 45 gives 1.
            @Override
            public final void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                ViewFragment viewFragment = ViewFragment.this;
                CampaignData campaignData = viewFragment.campaignData;
                long max = Math.max(campaignData.getViewDuration() - Math.min(campaignData.getViewDuration(), (int) second), 1L);
                Long value = (Long) viewFragment.getViewModel().campaignDurationAndStatusLiveData.getValue();
                // The status value is read as 0 when unset. Zero or less means the campaign time
                // has run out, so the next campaign loads without the overlay; otherwise the
                // remaining seconds go to campaignDataLive.
                int longValue = value != null ? (int) value.longValue() : 0;
                if (longValue <= 0) {
                    viewFragment.getViewModel().loadNextCampaign(false);
                    return;
                }
                viewFragment.getViewModel().campaignDataLive.setValue(Long.valueOf(max));
            }

            @Override
            public final void onError(YouTubePlayer youTubePlayer, PlayerError playerError) {
                ViewFragment viewFragment = ViewFragment.this;
                // Stored before the campaign check, so the error is kept even when no campaign is
                // shown.
                viewFragment.lastPlayerState = playerError;
                if (viewFragment.campaignData == null) {
                    return;
                }
                String name = playerError.name();
                // The custom keys attach the call site and the autoplay setting to the exception
                // recorded below.
                viewFragment.crashlytics.setCustomKey("method_name", "youtubePlayerListener");
                boolean autoPlay = viewFragment.getSharedPref().isAutoPlayEnabled();
                viewFragment.crashlytics.setCustomKey("autoplay_state", Boolean.toString(autoPlay));
                StringBuilder message = new StringBuilder("Unable to play video while calling youtubePlayerListener for video id \n                ");
                message.append(viewFragment.campaignData.getVideoUid());
                message.append(". Video player error: ");
                message.append(name);
                message.append("\n                ");
                viewFragment.crashlytics.recordException(new Exception(message.toString()));
                ViewViewModel model = ViewFragment.this.getViewModel();
                int id = ViewFragment.this.campaignData.getId();
                String reason = playerError.name();
                // The report marks every error except the embedded-playback refusal, and
                // ReportZalvaVex receives that flag.
                boolean isOtherError = playerError != PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;
                // The report flow runs in the view model's scope, so it keeps going after this
                // callback returns.
                Flow reportFlow = model.userRepository.report(id, "view", reason);
                ReportZalvaVex reportZalvaVex = new ReportZalvaVex(model, null, isOtherError);
                FlowKt.launchIn(FlowKt.onEach(reportFlow, reportZalvaVex), ViewModelKt.getViewModelScope(model));
                YouTubePlayerView youTubePlayerView =
                        ((FragmentViewBinding) viewFragment.binding.contentMain).youtubePlayerView;
                // 4 is View.INVISIBLE: the player keeps its layout space while the thumbnail and
                // title card, made visible with 0 below, takes its place.
                youTubePlayerView.setVisibility(4);
                VideoItemBinding videoItemBinding =
                        ((FragmentViewBinding) viewFragment.binding.contentMain).contentYoutubePlayer;
                ShapeableImageView shapeableImageView =
                        (ShapeableImageView) videoItemBinding.imgChannel;
                ImageLoaders.loadUrl(shapeableImageView, viewFragment.requireContext(), viewFragment.campaignData.getVideoThumbnailUrl());
                videoItemBinding.txtVideoTitle.setText(viewFragment.campaignData.getVideoTitle());
                ConstraintLayout constraintLayout =
                        (ConstraintLayout) videoItemBinding.rootLayout;
                constraintLayout.setVisibility(0);
                // Only an embed refusal with autoplay on falls back to the YouTube app; any other
                // error leaves the card showing.
                if (viewFragment.getSharedPref().isAutoPlayEnabled() && playerError == PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
                    viewFragment.startOverlayPlayback();
                }
            }

            @Override
            public final void onStateChange(YouTubePlayer youTubePlayer, PlayerState playerState) {
                ViewFragment viewFragment = ViewFragment.this;
                // Dispatches on the PlayerState ordinal, so the cases depend on the order of that
                // enum's constants. Ordinals 1, 4, 5 and 6 stop the countdown, 2 sets the
                // remaining time to zero, 3 restarts it, and any other ordinal is ignored.
                switch (playerState.ordinal()) {
                    case 1:
                        viewFragment.getViewModel().stopTimer();
                        break;
                    case 2:
                        viewFragment.getViewModel().campaignDataLive.setValue(0L);
                        break;
                    case 3: {
                        // Restarts the countdown from the current remaining seconds. Stopping the
                        // old timer first keeps two timers from ticking at once. For example, 18
                        // seconds left gives a timer of 18000 ms.
                        ViewViewModel model = viewFragment.getViewModel();
                        Long value = (Long) model.campaignDataLive.getValue();
                        if (value != null) {
                            long longValue = value;
                            model.stopTimer();
                            CountDownTimer timer = new CampaignCountdownTimer(model, longValue, longValue * 1000).start();
                            model.timer = timer;
                        }
                        break;
                    }
                    case 4:
                        viewFragment.getViewModel().stopTimer();
                        break;
                    case 5:
                        viewFragment.getViewModel().stopTimer();
                        break;
                    case 6:
                        viewFragment.getViewModel().stopTimer();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public final void onReady(YouTubePlayer youTubePlayer) {
                ViewFragment viewFragment = ViewFragment.this;
                // The player reference is kept for later pause, play, load and cue calls;
                // playVideo can now play a campaign that arrived before the player was ready.
                viewFragment.mYouTubePlayer = youTubePlayer;
                viewFragment.playVideo();
            }
        };
        this.multiplierAdListener = new RewardedAdListener() {

            @Override
            public final void onAdClosed() {
                // Closing the ad re-enables the ad button before the view model finishes the
                // multiplier step.
                ViewFragment.this.setAdButtonEnabled(true);
                ViewFragment.this.getViewModel().onMultiplierAdFinished();
            }

            @Override
            public final void onAdFailed(AdError adError) {
                Dialog dialog = ViewFragment.this.mLoadingDialog;
                // A failure ends the multiplier step just as closing does, but leaves the ad
                // button as it was.
                dialog.dismiss();
                ViewFragment.this.getViewModel().onMultiplierAdFinished();
            }

            @Override
            public final void onAdLoaded() {
                Dialog dialog = ViewFragment.this.mLoadingDialog;
                dialog.dismiss();
                // The ad is shown only if the wrapper holds a loaded ad; with none, nothing
                // appears and the loading dialog is already gone.
                InterstitialAd interstitialAd = ViewFragment.this.getInterstitialAd().interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            }
        };
        this.defaultAdListener = new RewardedAdListener() {

            @Override
            public final void onAdClosed() {
                // Re-enables the ad button, then claims the ad bonus: SubmitAdAction runs when the
                // flow starts, SubmitAdResult on each emission and SubmitAdError on caught errors,
                // all in the view model's scope.
                ViewFragment.this.setAdButtonEnabled(true);
                ViewViewModel model = ViewFragment.this.getViewModel();
                Flow actionFlow = BonusClaimInvokeCoroutineKt.invoke(model.actionRepository, null, "ad");
                SubmitAdAction submitAdAction = new SubmitAdAction(model, null);
                Flow transformingFlow = FlowKt.onStart(actionFlow, submitAdAction);
                SubmitAdResult submitAdResult = new SubmitAdResult(model, null);
                Flow purchaseFlowCall = FlowKt.onEach(transformingFlow, submitAdResult);
                SubmitAdError submitAdError = new SubmitAdError(model, null);
                FlowKt.launchIn(FlowCatchKt.catchErrors(purchaseFlowCall, submitAdError), ViewModelKt.getViewModelScope(model));
            }

            @Override
            public final void onAdFailed(AdError adError) {
                // A failed load closes the dialog and re-enables the button without claiming
                // anything.
                Dialog dialog = ViewFragment.this.mLoadingDialog;
                dialog.dismiss();
                ViewFragment.this.setAdButtonEnabled(true);
            }

            @Override
            public final void onAdLoaded() {
                Dialog dialog = ViewFragment.this.mLoadingDialog;
                dialog.dismiss();
                InterstitialAd interstitialAd = ViewFragment.this.getInterstitialAd().interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            }
        };
    }

    /**
     * Shows the coin toast using rewardPointsLive, which is unboxed without a check and so must
     * hold a value. Then it pushes the returned user into MainViewModel's count state, hides the
     * double-coin button and, under autoplay, loads the next campaign.
     */
    public static final void handleActionResponse(ViewFragment viewFragment, ActionResponse actionResponse) {
        Context context = viewFragment.getContext();
        if (context != null) {
            NavigationExtKt.showToast(context, new StringBuilder("Congratulation! You have received ").append(((Number) viewFragment.getViewModel().rewardPointsLive.getValue()).intValue()).append(" coins").toString());
        }
        // A null response or user skips only the coin-count update; the steps after it still run.
        if (actionResponse != null) {
            UserResponse userResponse = actionResponse.getUserResponse();
            if (userResponse != null) {
                MainViewModel mainViewModel = viewFragment.getMainViewModel();
                UserData userData = Mappers.toUserData(userResponse);
                mainViewModel.countState.setValue(new Resource.Success<>(userData));
            }
        }
        // The exception is only printed, so a failed hide does not stop the autoplay steps below.
        try {
            View button = ((FragmentViewBinding) viewFragment.binding.contentMain).btnDoubleCoin;
            button.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean autoPlay = viewFragment.getSharedPref().isAutoPlayEnabled();
        if (autoPlay) {
            // Passes the current overlay-bound flag on to the view model.
            viewFragment.getViewModel().loadNextCampaign(viewFragment.isServiceBound);
        }
        // Refreshes the toggle icon and the remaining-plays label from the current preferences.
        viewFragment.updateAutoPlayToggle(autoPlay);
        viewFragment.updateAutoPlayLabel();
    }

    /**
     * Hides the content, shimmer and player overlay and pauses the player. Then it fills the
     * empty-state card from the error as mapped for a VIEW campaign.
     */
    public static final void showError(ViewFragment viewFragment, AppError appError) {
        ConstraintLayout constraintLayout =
                ((FragmentViewBinding) viewFragment.binding.contentMain).mainLayout;
        NavigationExtKt.makeGone(constraintLayout);
        ShimmerFrameLayout shimmerFrameLayout =
                (ShimmerFrameLayout) ((ShimmerLoadingBinding) viewFragment.binding.contentShimmer).shimmerLayout;
        NavigationExtKt.makeGone(shimmerFrameLayout);
        View view = ((FragmentViewBinding) viewFragment.binding.contentMain).playerOverlayView;
        NavigationExtKt.makeGone(view);
        YouTubePlayer youTubePlayer = viewFragment.mYouTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        ViewViewModel model = viewFragment.getViewModel();
        CampaignErrorData data = model.analyticsTracker.mapError(appError, CampaignType.VIEW);
        EmptyStateBinding emptyStateBinding =
                (EmptyStateBinding) viewFragment.binding.contentEmpty;
        ConstraintLayout constraintLayout2 = emptyStateBinding.emptyLayout;
        NavigationExtKt.makeVisible(constraintLayout2);
        emptyStateBinding.txtTitle.setText(data.getTitle());
        emptyStateBinding.txtDescription.setText(data.getDescription());
        // Without a context only the image is skipped; the title and description are already set.
        Context context = viewFragment.getContext();
        if (context != null) {
            AppCompatImageView appCompatImageView = emptyStateBinding.imageNoCampaign;
            ImageLoaders.loadImage(appCompatImageView, context, data.getImage());
        }
        // Whether the refresh button shows follows the mapped error's flag.
        if (data.getShowRefreshButton()) {
            AppCompatButton appCompatButton = emptyStateBinding.btnRefresh;
            NavigationExtKt.showButton(appCompatButton);
        } else {
            AppCompatButton appCompatButton2 = emptyStateBinding.btnRefresh;
            NavigationExtKt.hideButton(appCompatButton2);
        }
    }

    /**
     * Applies a campaign only when it is non-null and the '_view_limit' preference is above zero;
     * otherwise the screen is left unchanged.
     */
    public static final void showCampaign(ViewFragment viewFragment, CampaignData campaignData) {
        if (campaignData != null) {
            if (viewFragment.getSharedPref().prefs.getInt("_view_limit", 0) > 0) {
                viewFragment.campaignData = campaignData;
                // Resetting the last error marks the new campaign as not yet failed.
                viewFragment.lastPlayerState = null;
                // Re-reads the multiplier flag for each campaign, so the button set matches the
                // current remote config.
                viewFragment.setupMultiplierViews();
                View emptyLayout = ((EmptyStateBinding) viewFragment.binding.contentEmpty).emptyLayout;
                emptyLayout.setVisibility(8);
                View shimmerLayout = (ShimmerFrameLayout) ((ShimmerLoadingBinding) viewFragment.binding.contentShimmer).shimmerLayout;
                shimmerLayout.setVisibility(8);
                View view = ((FragmentViewBinding) viewFragment.binding.contentMain).playerOverlayView;
                view.setVisibility(0);
                long durationSec = campaignData.getViewDuration();
                // Seeds the countdown with the full duration. onCurrentSecond then overwrites it
                // with the remaining seconds at the playback position.
                viewFragment.getViewModel().campaignDataLive.setValue(durationSec);
                FragmentViewBinding fragmentViewBinding =
                        (FragmentViewBinding) viewFragment.binding.contentMain;
                // Shows the duration in whole seconds as plain digits, for example 30.
                fragmentViewBinding.txtDurationValue.setText(String.valueOf(campaignData.getViewDuration()));
                View mainLayout = fragmentViewBinding.mainLayout;
                mainLayout.setVisibility(0);
                View youTubePlayerView =
                        ((FragmentViewBinding) viewFragment.binding.contentMain).youtubePlayerView;
                youTubePlayerView.setVisibility(0);
                View rootLayout =
                        (ConstraintLayout) ((FragmentViewBinding) viewFragment.binding.contentMain).contentYoutubePlayer.rootLayout;
                // Hides the thumbnail card that a previous embed error may have left visible.
                rootLayout.setVisibility(4);
                // Plays now if the player is ready; otherwise onReady calls playVideo when it
                // becomes ready.
                viewFragment.playVideo();
            }
        }
    }

    /**
     * Packs reward, duration, autoplay state and coin balance for ScreenOverlayService;
     * '_user_coin_' defaults to 0, and campaignData must be set.
     */
    public final Intent buildOverlayIntent() {
        Intent intent = new Intent(requireContext(), ScreenOverlayService.class).putExtra("reward", this.campaignData.getReward());
        intent = intent.putExtra("duration", this.campaignData.getViewDuration());
        intent = intent.putExtra("auto_play_state", getSharedPref().isAutoPlayEnabled());
        intent = intent.putExtra("user_coin", getSharedPref().prefs.getInt("_user_coin_", 0));
        return intent;
    }

    public final SharedPrefs getSharedPref() {
        return this.sharedPref;
    }

    public final ViewViewModel getViewModel() {
        return (ViewViewModel) this.viewModelLazy.getValue();
    }

    public final Intent buildYoutubeIntent(String packageName) {
        String url = String.format("https://www.youtube.com/watch?v=%s", Arrays.copyOf(new Object[]{this.campaignData.getVideoUid()}, 1));
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setPackage(packageName);
        return intent;
    }

    /**
     * Shows either the double-coin controls or the plain ad controls, never both, based on
     * 'ACTION_MULTIPLIER_VISIBILITY'. Boolean.parseBoolean accepts only "true" in any case, so
     * "TRUE" selects the multiplier, while "yes" or a missing value selects the ad button.
     */
    public final void setupMultiplierViews() {
        boolean showMultiplier;
        String value = getViewModel().sharedPref.getRemoteConfig("ACTION_MULTIPLIER_VISIBILITY");
        if (value != null) {
            showMultiplier = Boolean.parseBoolean(value);
        } else {
            showMultiplier = false;
        }
        if (showMultiplier) {
            FragmentViewBinding fragmentViewBinding =
                    (FragmentViewBinding) this.binding.contentMain;
            View btnAdmob = fragmentViewBinding.btnAdmob;
            btnAdmob.setVisibility(8);
            View imgAdmob = fragmentViewBinding.imgAdmob;
            imgAdmob.setVisibility(8);
            View txtAdmob = fragmentViewBinding.txtAdmob;
            txtAdmob.setVisibility(8);
            Context context = getContext();
            if (context != null) {
                AppCompatImageView appCompatImageView = fragmentViewBinding.imgDoubleCoins;
                ImageLoaders.loadGif(appCompatImageView, context, R.drawable.gif_double_coins);
            }
            View btnDoubleCoin = fragmentViewBinding.btnDoubleCoin;
            btnDoubleCoin.setVisibility(0);
            View imgDoubleCoins = fragmentViewBinding.imgDoubleCoins;
            imgDoubleCoins.setVisibility(0);
        } else if (!showMultiplier) {
            FragmentViewBinding fragmentViewBinding2 =
                    (FragmentViewBinding) this.binding.contentMain;
            View btnDoubleCoin = fragmentViewBinding2.btnDoubleCoin;
            btnDoubleCoin.setVisibility(8);
            View imgDoubleCoins = fragmentViewBinding2.imgDoubleCoins;
            imgDoubleCoins.setVisibility(8);
            View btnAdmob = fragmentViewBinding2.btnAdmob;
            btnAdmob.setVisibility(0);
            View imgAdmob = fragmentViewBinding2.imgAdmob;
            imgAdmob.setVisibility(0);
            View txtAdmob = fragmentViewBinding2.txtAdmob;
            txtAdmob.setVisibility(0);
            // Only the ad-button branch resets the button's enabled look.
            setAdButtonEnabled(true);
        }
    }

    /**
     * Enabled gives the red icon with a clickable button; disabled gives the grey icon and blocks
     * clicks. Any exception, such as one from touching views after the binding is cleared, is only
     * printed.
     */
    public final void setAdButtonEnabled(boolean enabled) {
        try {
            if (enabled) {
                FragmentViewBinding fragmentViewBinding =
                        (FragmentViewBinding) this.binding.contentMain;
                fragmentViewBinding.txtAdmob.setTextColor(-65536);
                fragmentViewBinding.imgAdmob.setImageResource(R.drawable.ic_view_btn_red);
                fragmentViewBinding.btnAdmob.setClickable(true);
            } else if (!enabled) {
                FragmentViewBinding fragmentViewBinding2 =
                        (FragmentViewBinding) this.binding.contentMain;
                fragmentViewBinding2.txtAdmob.setTextColor(-7829368);
                fragmentViewBinding2.imgAdmob.setImageResource(R.drawable.ic_view_btn_grey);
                fragmentViewBinding2.btnAdmob.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateAutoPlayToggle(boolean autoPlay) {
        int iconRes;
        ImageView imageView = ((FragmentViewBinding) this.binding.contentMain).btnAutoplay;
        if (autoPlay) {
            iconRes = R.drawable.ic_toggle_on;
        } else {
            if (autoPlay) {
                throw new NoWhenBranchMatchedException();
            }
            iconRes = R.drawable.ic_toggle_off;
        }
        imageView.setImageResource(iconRes);
    }

    /**
     * Returns without doing anything when there is no campaign, no ready player, or a
     * '_view_limit' of zero or less. Because of this, both showCampaign and onReady call it.
     */
    public final void playVideo() {
        if (this.campaignData == null) {
            return;
        }
        if (this.mYouTubePlayer == null) {
            return;
        }
        if (getSharedPref().prefs.getInt("_view_limit", 0) <= 0) {
            return;
        }
        boolean autoPlay = getSharedPref().isAutoPlayEnabled();
        // Autoplay with the overlay bound opens the video in the YouTube app and refreshes the
        // service's extras. Autoplay without the overlay loads and starts the video in the embed.
        // With autoplay off the video is only cued and waits for the user to press play.
        if (autoPlay) {
            if (this.isServiceBound) {
                openInYoutubeApp();
                ScreenOverlayService screenOverlayService = this.overlayService;
                if (screenOverlayService != null) {
                    screenOverlayService.loadExtras(buildOverlayIntent());
                }
            } else {
                this.mYouTubePlayer.loadVideo(this.campaignData.getVideoUid(), 0.0f);
            }
        } else if (!autoPlay) {
            this.mYouTubePlayer.cueVideo(this.campaignData.getVideoUid(), 0.0f);
        }
    }

    /**
     * Needs the main YouTube package or the second package checked; with neither installed it
     * skips to the next campaign. From API 23 it also needs draw-over-apps permission, and when
     * that is lacking it sends the user to the system permission screen for this package.
     * Otherwise it opens the video in the app and binds the overlay service.
     */
    public final void startOverlayPlayback() {
        Context context = requireContext();
        boolean installed = false;
        try {
            context.getPackageManager().getApplicationInfo("com.google.android.youtube", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (!installed) {
            Context context2 = requireContext();
            boolean musicInstalled = false;
            try {
                context2.getPackageManager().getApplicationInfo("com.google.android.apps.youtube.mango", 0);
                musicInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (!musicInstalled) {
                getViewModel().loadNextCampaign(false);
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(requireContext())) {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse(new StringBuilder("package:").append(requireContext().getPackageName()).toString()));
                this.overlayPermissionLauncher.launch(intent);
            } else {
                openInYoutubeApp();
                ScreenOverlayConnection connection = this.serviceConnection;
                if (connection != null) {
                    // The flag is set before bindService, so playVideo and later callbacks already
                    // treat the overlay as bound. Flag 1 is Context.BIND_AUTO_CREATE, which
                    // creates the service if needed.
                    this.isServiceBound = true;
                    requireActivity().bindService(buildOverlayIntent(), connection, 1);
                }
            }
        } else {
            // Before API 23 the overlay permission is granted at install, so the open-and-bind
            // steps run without a check.
            openInYoutubeApp();
            ScreenOverlayConnection connection = this.serviceConnection;
            if (connection != null) {
                this.isServiceBound = true;
                requireActivity().bindService(buildOverlayIntent(), connection, 1);
            }
        }
    }

    /**
     * Tries the main YouTube package first and then the second package. With neither installed, or
     * when anything here throws, it loads the next campaign without the overlay.
     */
    public final void openInYoutubeApp() {
        try {
            Context context = requireContext();
            boolean installed = false;
            try {
                context.getPackageManager().getApplicationInfo("com.google.android.youtube", 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (installed) {
                startActivity(buildYoutubeIntent("com.google.android.youtube"));
            } else {
                Context context2 = requireContext();
                // Starts true and turns false on NameNotFoundException, the reverse of the check
                // above, with the same outcome.
                boolean musicInstalled = true;
                try {
                    context2.getPackageManager().getApplicationInfo("com.google.android.apps.youtube.mango", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    musicInstalled = false;
                }
                if (musicInstalled) {
                    startActivity(buildYoutubeIntent("com.google.android.apps.youtube.mango"));
                } else {
                    getViewModel().loadNextCampaign(false);
                }
            }
        } catch (Exception e) {
            getViewModel().loadNextCampaign(false);
        }
    }

    /**
     * Called from onResume and the home-key callback; it acts only when both the service and the
     * connection are set. isServiceBound is cleared before the reload, so a pending reward loads
     * the next campaign with false.
     */
    public final void unbindOverlayService() {
        try {
            if (this.overlayService != null && this.serviceConnection != null) {
                this.isServiceBound = false;
                this.lastPlayerState = null;
                requireActivity().unbindService(this.serviceConnection);
                if (this.isRewardPending) {
                    getViewModel().loadNextCampaign(this.isServiceBound);
                    this.isRewardPending = false;
                }
            }
        } catch (Exception e) {
            // Errors such as unbinding a connection that is no longer registered are printed and
            // ignored.
            e.printStackTrace();
        }
    }

    /**
     * The limit comes from the VIP or regular remote config, "0" when unset, and a regular user
     * past the regular limit is shown the VIP limit. For example, with regular 5 and VIP 20, a
     * count of 6 shows 14 of 20 and a count of 3 shows 2 of 5. A non-numeric config value makes
     * parseInt throw.
     */
    public final void updateAutoPlayLabel() {
        String limit;
        if (getSharedPref().isVip()) {
            limit = getSharedPref().getRemoteConfig("VIP_AUTO_PLAY_LIMIT");
            if (limit == null) {
                limit = "0";
            }
        } else {
            limit = getSharedPref().getRemoteConfig("REGULAR_AUTO_PLAY_LIMIT");
            if (limit == null) {
                limit = "0";
            }
        }
        int playedCount = getSharedPref().getAutoPlayCount();
        if (!getSharedPref().isVip()) {
            String regularLimit = getSharedPref().getRemoteConfig("REGULAR_AUTO_PLAY_LIMIT");
            if (playedCount > Integer.parseInt(regularLimit == null ? "0" : regularLimit)) {
                String vipLimit = getSharedPref().getRemoteConfig("VIP_AUTO_PLAY_LIMIT");
                limit = vipLimit != null ? vipLimit : "0";
            }
        }
        // Goes negative when the count exceeds the chosen limit: a VIP limit of 20 with count 25
        // shows -5.
        int remaining = Integer.parseInt(limit) - getSharedPref().getAutoPlayCount();
        TextView textView = ((FragmentViewBinding) this.binding.contentMain).txtAutoplay;
        String label = getString(R.string.label_auto_play);
        String format = String.format(label, Arrays.copyOf(new Object[]{Integer.valueOf(remaining), limit}, 2));
        textView.setText(format);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Builds the bindings by hand: each listed child id is looked up and a missing one throws
        // NullPointerException naming the resource. Some ids are only checked for presence and not
        // kept.
        View inflate = layoutInflater.inflate(R.layout.fragment_view, viewGroup, false);
        View contentEmpty = ViewBindings.findChildViewById(inflate, R.id.content_empty);
        if (contentEmpty == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.content_empty)));
        }
        EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(contentEmpty);
        View contentMain = ViewBindings.findChildViewById(inflate, R.id.content_main);
        if (contentMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.content_main)));
        }
        LinearLayout btnAdmob = (LinearLayout) ViewBindings.findChildViewById(contentMain, R.id.btn_admob);
        if (btnAdmob == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.btn_admob)));
        }
        ImageView btnAutoplay = (ImageView) ViewBindings.findChildViewById(contentMain, R.id.btn_autoplay);
        if (btnAutoplay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.btn_autoplay)));
        }
        LinearLayout btnDoubleCoin = (LinearLayout) ViewBindings.findChildViewById(contentMain, R.id.btn_double_coin);
        if (btnDoubleCoin == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.btn_double_coin)));
        }
        MaterialButton btnInvite = (MaterialButton) ViewBindings.findChildViewById(contentMain, R.id.btn_invite);
        if (btnInvite == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.btn_invite)));
        }
        MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(contentMain, R.id.btn_next);
        if (btnNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.btn_next)));
        }
        if (((CircularProgressIndicator) ViewBindings.findChildViewById(contentMain, R.id.circular_progress)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.circular_progress)));
        }
        View contentYoutubePlayer = ViewBindings.findChildViewById(contentMain, R.id.content_youtube_player);
        if (contentYoutubePlayer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.content_youtube_player)));
        }
        ShapeableImageView imgChannel = (ShapeableImageView) ViewBindings.findChildViewById(contentYoutubePlayer, R.id.img_channel);
        if (imgChannel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentYoutubePlayer.getResources().getResourceName(R.id.img_channel)));
        }
        if (((ImageView) ViewBindings.findChildViewById(contentYoutubePlayer, R.id.img_youtube)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentYoutubePlayer.getResources().getResourceName(R.id.img_youtube)));
        }
        ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(contentYoutubePlayer, R.id.layout_bottom);
        if (layoutBottom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentYoutubePlayer.getResources().getResourceName(R.id.layout_bottom)));
        }
        // The included player layout's root view is itself the ConstraintLayout kept as
        // rootLayout.
        ConstraintLayout playerRootLayout = (ConstraintLayout) contentYoutubePlayer;
        TextView txtVideoTitle = (TextView) ViewBindings.findChildViewById(contentYoutubePlayer, R.id.txt_video_title);
        if (txtVideoTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentYoutubePlayer.getResources().getResourceName(R.id.txt_video_title)));
        }
        VideoItemBinding videoItemBinding = new VideoItemBinding(imgChannel, layoutBottom, playerRootLayout, txtVideoTitle);
        FrameLayout frameBanner = (FrameLayout) ViewBindings.findChildViewById(contentMain, R.id.frame_banner);
        if (frameBanner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.frame_banner)));
        }
        if (((Guideline) ViewBindings.findChildViewById(contentMain, R.id.guideline_end)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.guideline_end)));
        }
        if (((Guideline) ViewBindings.findChildViewById(contentMain, R.id.guideline_start)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.guideline_start)));
        }
        AppCompatImageView imgAdmob = (AppCompatImageView) ViewBindings.findChildViewById(contentMain, R.id.img_admob);
        if (imgAdmob == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.img_admob)));
        }
        AppCompatImageView imgDoubleCoins = (AppCompatImageView) ViewBindings.findChildViewById(contentMain, R.id.img_double_coins);
        if (imgDoubleCoins == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.img_double_coins)));
        }
        if (((ConstraintLayout) ViewBindings.findChildViewById(contentMain, R.id.layout_autoplay)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.layout_autoplay)));
        }
        if (((LinearLayout) ViewBindings.findChildViewById(contentMain, R.id.layout_duration)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.layout_duration)));
        }
        if (((LinearLayout) ViewBindings.findChildViewById(contentMain, R.id.layout_reward)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.layout_reward)));
        }
        // The root of contentMain serves as mainLayout.
        ConstraintLayout mainLayout = (ConstraintLayout) contentMain;
        View playerOverlayView = ViewBindings.findChildViewById(contentMain, R.id.player_overlay_view);
        if (playerOverlayView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.player_overlay_view)));
        }
        AppCompatTextView txtAdmob = (AppCompatTextView) ViewBindings.findChildViewById(contentMain, R.id.txt_admob);
        if (txtAdmob == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.txt_admob)));
        }
        AppCompatTextView txtAutoplay = (AppCompatTextView) ViewBindings.findChildViewById(contentMain, R.id.txt_autoplay);
        if (txtAutoplay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.txt_autoplay)));
        }
        AppCompatTextView txtDurationValue = (AppCompatTextView) ViewBindings.findChildViewById(contentMain, R.id.txt_duration_value);
        if (txtDurationValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.txt_duration_value)));
        }
        AppCompatTextView txtRewardValue = (AppCompatTextView) ViewBindings.findChildViewById(contentMain, R.id.txt_reward_value);
        if (txtRewardValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.txt_reward_value)));
        }
        if (ViewBindings.findChildViewById(contentMain, R.id.view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.view)));
        }
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(contentMain, R.id.youtube_player_view);
        if (youTubePlayerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentMain.getResources().getResourceName(R.id.youtube_player_view)));
        }
        FragmentViewBinding fragmentViewBinding = new FragmentViewBinding(btnAdmob, btnAutoplay, btnDoubleCoin, btnInvite, btnNext, videoItemBinding, frameBanner, imgAdmob, imgDoubleCoins, mainLayout, playerOverlayView, txtAdmob, txtAutoplay, txtDurationValue, txtRewardValue, youTubePlayerView);
        View contentShimmer = ViewBindings.findChildViewById(inflate, R.id.content_shimmer);
        if (contentShimmer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.content_shimmer)));
        }
        TextView amountDuration = (TextView) ViewBindings.findChildViewById(contentShimmer, R.id.amount_duration);
        if (amountDuration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.amount_duration)));
        }
        TextView amountReward = (TextView) ViewBindings.findChildViewById(contentShimmer, R.id.amount_reward);
        if (amountReward == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.amount_reward)));
        }
        Barrier barrierAdmobClick = (Barrier) ViewBindings.findChildViewById(contentShimmer, R.id.barrier_admob_click);
        if (barrierAdmobClick == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.barrier_admob_click)));
        }
        Barrier barrierAdmobRewardDuration = (Barrier) ViewBindings.findChildViewById(contentShimmer, R.id.barrier_admob_reward_duration);
        if (barrierAdmobRewardDuration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.barrier_admob_reward_duration)));
        }
        MaterialButton btnRemoveAds = (MaterialButton) ViewBindings.findChildViewById(contentShimmer, R.id.btn_remove_Ads);
        if (btnRemoveAds == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.btn_remove_Ads)));
        }
        MaterialButton btnWatchAds = (MaterialButton) ViewBindings.findChildViewById(contentShimmer, R.id.btn_watch_ads);
        if (btnWatchAds == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.btn_watch_ads)));
        }
        MaterialCardView contentAdmobBody = (MaterialCardView) ViewBindings.findChildViewById(contentShimmer, R.id.content_admob_body);
        if (contentAdmobBody == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.content_admob_body)));
        }
        View divider = ViewBindings.findChildViewById(contentShimmer, R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.divider)));
        }
        TextView labelDuration = (TextView) ViewBindings.findChildViewById(contentShimmer, R.id.label_duration);
        if (labelDuration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.label_duration)));
        }
        TextView labelReward = (TextView) ViewBindings.findChildViewById(contentShimmer, R.id.label_reward);
        if (labelReward == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(contentShimmer.getResources().getResourceName(R.id.label_reward)));
        }
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) contentShimmer;
        ShimmerLoadingBinding shimmerLoadingBinding = new ShimmerLoadingBinding(shimmerFrameLayout, amountDuration, amountReward, barrierAdmobClick, barrierAdmobRewardDuration, btnRemoveAds, btnWatchAds, contentAdmobBody, divider, labelDuration, labelReward, shimmerFrameLayout);
        RelativeLayout relativeLayout = (RelativeLayout) inflate;
        // The nested bindings are stored in AuthBinding fields and cast back to their types
        // wherever they are used.
        this.binding = new AuthBinding(relativeLayout, emptyStateBinding, fragmentViewBinding, shimmerLoadingBinding);
        return relativeLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((FragmentViewBinding) this.binding.contentMain).youtubePlayerView.release();
        this.binding = null;
        this.overlayService = null;
        this.serviceConnection = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing the player and stopping the countdown freeze the remaining seconds while the
        // screen is not in front.
        YouTubePlayer youTubePlayer = this.mYouTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        getViewModel().stopTimer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.mYouTubePlayer != null && getSharedPref().prefs.getInt("_view_limit", 0) > 0 && getSharedPref().isAutoPlayEnabled() && !getSharedPref().prefs.getBoolean("_is_premium_dialog_visible_", false)) {
            this.mYouTubePlayer.play();
        }
        updateAutoPlayToggle(getSharedPref().isAutoPlayEnabled());
        // Returning to the screen ends any overlay session; if a view was dismissed in the
        // meantime, this loads the next campaign.
        unbindOverlayService();
    }

    @Override
    public final void onStop() {
        super.onStop();
        getViewModel().stopTimer();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs in this order: multiplier views, reward labels, player, loading dialog, view-scoped
        // collectors, ad listener, click handlers, permission launcher, fragment-scoped overlay
        // collectors, and last the service connection.
        setupMultiplierViews();
        String referBonus = getSharedPref().getRemoteConfig("REFER_BONUS_COINS");
        // Missing configs fall back to 1000 referral coins and 10 ad coins, and a non-numeric
        // value throws. For example, '25' shows "+25 coins".
        int referCoins = referBonus != null ? Integer.parseInt(referBonus) : 1000;
        String adReward = getSharedPref().getRemoteConfig("ADMOB_VIDEO_AD_REWARD_COINS");
        int adCoins = adReward != null ? Integer.parseInt(adReward) : 10;
        FragmentViewBinding fragmentViewBinding = (FragmentViewBinding) this.binding.contentMain;
        fragmentViewBinding.txtAdmob.setText("+" + adCoins + " coins");
        fragmentViewBinding.btnInvite.setText("+" + referCoins + " coins");
        IFramePlayerOptions.Builder builder = new IFramePlayerOptions.Builder();
        // controls(0) hides the embed's playback controls; rel(0) sets the IFrame related-videos
        // option.
        builder.controls(0);
        builder.rel(0);
        IFramePlayerOptions playerOptions = builder.build();
        YouTubePlayerView youTubePlayerView =
                ((FragmentViewBinding) this.binding.contentMain).youtubePlayerView;
        // Registering the view as a lifecycle observer ties the player to the fragment's
        // lifecycle; once initialized, the player calls onReady on playerListener.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.initialize(this.playerListener, playerOptions);
        Context context = getContext();
        if (context != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE; together with the transparent background, the
            // dialog shows only the progress layout.
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(1);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.setContentView(R.layout.dialog_loading_progress);
            this.mLoadingDialog = dialog;
        }
        // CampaignStateCollector is launched with State.CREATED and the others with State.STARTED,
        // each tied to the view's lifecycle owner.
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.CREATED, new CampaignStateCollector(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new ActionResponseCollector(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new ClaimCollector(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new CoinCountCollector(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new DoubleCoinCollector(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new ClaimEnabledCollector(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new UserDataCollector(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new EnableFlowCollector(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new PlayerReleaseCollector2(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new PlayerReleaseCollector(this, null));
        LifecycleExtKt.launchWithRepeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, new BannerFlowCollector(this, null));
        String str = getViewModel().sharedPref.getRemoteConfig("ACTION_MULTIPLIER_VISIBILITY");
        boolean parseBoolean = str != null ? Boolean.parseBoolean(str) : false;
        // Reads the same remote flag as setupMultiplierViews to choose the rewarded ad's listener.
        // It is read once per view, so a flag change takes effect only with a new view.
        if (parseBoolean) {
            AdmobRewardedAd rewardedAd = getInterstitialAd();
            RewardedAdListener rewardedAdListener = this.multiplierAdListener;
            rewardedAd.listener = rewardedAdListener;
        } else if (!parseBoolean) {
            AdmobRewardedAd rewardedAd2 = getInterstitialAd();
            RewardedAdListener rewardedAdListener2 = this.defaultAdListener;
            rewardedAd2.listener = rewardedAdListener2;
        }
        ((FragmentViewBinding) this.binding.contentMain).btnAutoplay.setOnClickListener(this.autoPlayToggleListener);
        ((FragmentViewBinding) this.binding.contentMain).btnNext.setOnClickListener(new NextOrInviteClick(this, 0));
        ((EmptyStateBinding) this.binding.contentEmpty).btnRefresh.setOnClickListener(new RefreshOrAdClick(this, 0));
        ((FragmentViewBinding) this.binding.contentMain).btnAdmob.setOnClickListener(new AutoplayOrAdClick(this, 1));
        ((FragmentViewBinding) this.binding.contentMain).btnDoubleCoin.setOnClickListener(new ClickHandler(15, this));
        ((FragmentViewBinding) this.binding.contentMain).btnInvite.setOnClickListener(new NextOrInviteClick(this, 1));
        ((FragmentViewBinding) this.binding.contentMain).playerOverlayView.setOnClickListener(new RefreshOrAdClick(this, 1));
        // Registers the overlay-permission launcher here rather than in the constructor; this is
        // allowed because the fragment is still CREATED while its view is being created.
        this.overlayPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        // The overlay collectors use the fragment's lifecycle scope, so they keep running while the
        // view is gone (the YouTube app in front); each new view starts another pair.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OverlayStateCollector(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OverlayCampaignCollector(this, null));
        // Created last; until it exists, startOverlayPlayback opens the app but does not bind the
        // service.
        this.serviceConnection = new ScreenOverlayConnection(this);
    }

    @Override
    public final void onDismiss() {
        // Marks a reward as pending, so the next unbind loads a new campaign, then submits the
        // view with the current bound flag.
        this.isRewardPending = true;
        ViewViewModel model = getViewModel();
        model.submitView(this.campaignData, this.isServiceBound);
    }

    @Override
    public final void onHomeKeyPressed() {
        // A home press from the overlay ends the session through the same unbind path as onResume.
        unbindOverlayService();
    }

    public final MainViewModel getMainViewModel() {
        // The first call creates or fetches MainViewModel from the activity's store, so the
        // fragment must be attached.
        return (MainViewModel) this.mainViewModelLazy.getValue();
    }

    public final AnalyticsUtil getAnalytics() {
        return this.analytics;
    }

    public final AdmobRewardedAd getInterstitialAd() {
        return this.interstitialAd;
    }

    /** Names the Watch tab's collectors and listeners use for the members above. */
    public final void setAutoPlayToggle(boolean autoPlay) {
        updateAutoPlayToggle(autoPlay);
    }

    public final void setRewardButtonEnabled(boolean enabled) {
        setAdButtonEnabled(enabled);
    }

    public final void showRewardedCoins(ActionResponse actionResponse) {
        handleActionResponse(this, actionResponse);
    }

    public final void showError(AppError appError) {
        showError(this, appError);
    }

    public final void applyCampaign(CampaignData campaignData) {
        showCampaign(this, campaignData);
    }

    public final void startBackgroundPlayback() {
        startOverlayPlayback();
    }
}
