/*
 * Runs the free-coin screen: onCreateView inflates the layout and checks that each expected child
 * view exists, and onViewCreated wires the rewarded ad, the cross-promotion list, the coin labels,
 * the click handlers and three flow collectors. Ad events arrive through the RewardedAdListener
 * callbacks: onAdLoaded dismisses the loading dialog and shows the ad, onAdFailed dismisses it and
 * shows a toast, and onAdClosed calls claimReward, which sends an "ad" bonus claim through the
 * view model. For installs, onInstallRequested stores the chosen app id and opens its URL, and
 * onResume then asks the view model to check installed apps. binding is valid only between
 * onCreateView and onDestroyView, and admobRewarded, crossPromotionAdapter, defaultSharedPref and
 * loadingDialog must be assigned before the methods that read them run.
 */
package app.bribetix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ads.AdmobRewardedAd;
import ads.RewardedAdListener;

import app.auth.ClickHandler;

import binding.FragmentFreeCoinBinding;

import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;

import com.facebook.ads.AdError;
import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.PromotionData;
import com.ixmedor.sub.presentation.free_coin.BribeTixViewModel;
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel;

import app.image.ImageLoaders;
import app.image.NavigationExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.prefs.SharedPrefs;

import app.pricing.AnalyticsUtil;

import app.reward.BonusClaimInvokeCoroutineKt;
import app.reward.BonusClaimUseCase;

/**
 * Serves as the listener for both the cross-promotion adapter and the rewarded ad; onViewCreated
 * registers it with each.
 */
public final class BribeTixFragment extends BaseFragment implements PromotionAdapter.PromotionListener, RewardedAdListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every read goes through
     * Intrinsics.checkNotNull, so touching it while the view does not exist throws
     * NullPointerException.
     */
    public FragmentFreeCoinBinding binding;
    /**
     * Holds the kotlin Lazy built in the constructor; getBribeTixViewModel reads its value, so the
     * view model is created on first use and the same instance is returned after that.
     */
    private final Lazy bribeTixViewModel;
    /**
     * onViewCreated throws UninitializedPropertyAccessException when this is null, so it has to be
     * assigned before the view is created.
     */
    public PromotionAdapter crossPromotionAdapter;
    /**
     * Empty means no install is pending. onInstallRequested sets it, onResume reads it, and nothing here
     * clears it.
     */
    public String selectedAppId = "";
    public AnalyticsUtil analyticUtil;
    /**
     * Read only through getDefaultSharedPref, which throws UninitializedPropertyAccessException
     * when it is unset.
     */
    public SharedPrefs defaultSharedPref;
    /**
     * Unlike bribeTixViewModel, this one gets its store, creation extras and factory from
     * FragmentStoreProvider, FragmentCreationExtrasProvider and FragmentFactoryProvider; the
     * extras come from the host activity.
     */
    public final Lazy<PurchaseViewModel> purchaseViewModel;
    /**
     * Dismissed, if showing, by onAdError and showRewardedAd. When it is null those methods throw
     * inside their own try block, the exception is printed, and the rest of the method is skipped.
     */
    public Dialog loadingDialog;
    /**
     * onViewCreated makes this fragment its listener, so the ad's load, failure and close events
     * arrive in onAdLoaded, onAdFailed and onAdClosed.
     */
    public AdmobRewardedAd admobRewarded;
    public static final int DEFAULT_STATE = 0;

    /**
     * bribeTixViewModel's owner is this fragment, via FragmentProvider. It is wrapped in a Lazy,
     * so the owner is resolved only when the view model is first read, not during construction.
     */
    public BribeTixFragment() {
        // FragmentProvider returns this fragment and OwnerProvider casts it to
        // ViewModelStoreOwner; wrapping that in one Lazy lets the store, extras and factory
        // providers below share a single owner lookup.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy lazy = LazyKt.lazy(new OwnerProvider(fragmentProvider));
        this.bribeTixViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BribeTixViewModel.class), new OwnerStoreProvider(lazy), new OwnerExtrasProvider(
                lazy), new OwnerFactoryProvider(this, lazy));
        // Built the same way, but with providers that take the fragment directly instead of the
        // shared owner Lazy.
        this.purchaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new FragmentStoreProvider(this),
                new FragmentCreationExtrasProvider(this), new FragmentFactoryProvider(this));
    }

    @Override
    public void onAdFailed(AdError adError) {
        // A failed load is handled exactly like any other ad error, so both routes end in
        // onAdError.
        onAdError(adError);
    }

    /**
     * Closes the loading dialog before showing the toast. The whole body sits in a try block: if
     * loadingDialog is unset, or requireContext throws because the fragment is detached, the
     * exception is printed and no toast appears.
     */
    public void onAdError(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        try {
            Dialog dialog = this.loadingDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                throw null;
            } else if (dialog.isShowing()) {
                Dialog dialog2 = this.loadingDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                }
            }
            NavigationExtKt.showToast(requireContext(), "Can't load ads. Please re-try.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
        // Every close of the ad starts one reward claim.
        claimReward();
    }

    /**
     * Turns loading on before the claim starts; ClaimBonusCoroutine turns it off when the flow
     * emits. The flow comes from the view model's BonusClaimUseCase with null and the source "ad",
     * each emission is handled by a ClaimBonusCoroutine, and launchIn runs it in viewModelScope,
     * so the claim keeps going if the fragment's view is destroyed and is cancelled only when the
     * view model is cleared.
     */
    public void claimReward() {
        BribeTixViewModel bribeTixViewModel2 = getBribeTixViewModel();
        bribeTixViewModel2.mutableLoading.setValue(Boolean.TRUE);
        BonusClaimUseCase rewardRepository = bribeTixViewModel2.rewardRepository;
        Flow rewardFlow = BonusClaimInvokeCoroutineKt.invoke(rewardRepository, null, "ad");
        ClaimBonusCoroutine claimBonusCoroutine = new ClaimBonusCoroutine(bribeTixViewModel2, null);
        FlowKt.launchIn(FlowKt.onEach(rewardFlow, claimBonusCoroutine), ViewModelKt.getViewModelScope(bribeTixViewModel2));
    }

    @Override
    public void onAdLoaded() {
        // The ad is shown as soon as it finishes loading, with no further user step.
        showRewardedAd();
    }

    /**
     * Dismisses the loading dialog first, then shows the ad held in admobRewarded.interstitialAd.
     * If that field is still null nothing is shown, yet the dialog has already been dismissed. An
     * unset dialog or ad field throws inside the try block and is only printed.
     */
    public void showRewardedAd() {
        try {
            Dialog dialog = this.loadingDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                throw null;
            } else if (dialog.isShowing()) {
                Dialog dialog2 = this.loadingDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                }
            }
            AdmobRewardedAd admobRewardedAd = this.admobRewarded;
            if (admobRewardedAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("admobRewarded");
                throw null;
            } else if (admobRewardedAd.interstitialAd != null) {
                admobRewardedAd.interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_free_coin, viewGroup, false);
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // can name that exact view. Every view is checked even though only some are passed to the
        // binding; for example, a layout without R.id.view_watch still fails here.
        int i = R.id.card_apps;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, i);
        if (materialCardView != null) {
            i = R.id.card_buy_coin;
            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(inflate, i);
            if (materialCardView2 != null) {
                i = R.id.card_coin;
                MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(inflate, i);
                if (materialCardView3 != null) {
                    i = R.id.card_hot_apps;
                    MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(inflate, i);
                    if (materialCardView4 != null) {
                        i = R.id.card_price_or_coin;
                        MaterialCardView materialCardView5 = (MaterialCardView) ViewBindings.findChildViewById(inflate, i);
                        if (materialCardView5 != null) {
                            i = R.id.card_regular_challenge;
                            MaterialCardView materialCardView6 = (MaterialCardView) ViewBindings.findChildViewById(inflate, i);
                            if (materialCardView6 != null) {
                                i = R.id.img_hot_apps;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                if (imageView != null) {
                                    i = R.id.img_icon;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                    if (imageView2 != null) {
                                        i = R.id.img_icon_new;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                        if (imageView3 != null) {
                                            i = R.id.img_web_banner;
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                                            if (appCompatImageView != null) {
                                                i = R.id.layout_invite_friend;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                                                if (constraintLayout != null) {
                                                    i = R.id.layout_watch_video;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.recycler_view_cross_promotion;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
                                                        if (recyclerView != null) {
                                                            i = R.id.scroll_view;
                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, i);
                                                            if (nestedScrollView != null) {
                                                                i = R.id.txt_amount;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                if (textView != null) {
                                                                    i = R.id.txt_hot_apps;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                    if (textView2 != null) {
                                                                        i = R.id.txt_invite_coin;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                        if (textView3 != null) {
                                                                            i = R.id.txt_regular_packages;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                            if (textView4 != null) {
                                                                                i = R.id.txt_title;
                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                if (textView5 != null) {
                                                                                    i = R.id.txt_watch_coin;
                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                    if (textView6 != null) {
                                                                                        i = R.id.view;
                                                                                        View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                                                                                        if (findChildViewById != null) {
                                                                                            i = R.id.view_hot_apps;
                                                                                            View findChildViewById2 = ViewBindings.findChildViewById(inflate, i);
                                                                                            if (findChildViewById2 != null) {
                                                                                                i = R.id.view_new;
                                                                                                View findChildViewById3 = ViewBindings.findChildViewById(inflate, i);
                                                                                                if (findChildViewById3 != null) {
                                                                                                    i = R.id.view_watch;
                                                                                                    View findChildViewById4 = ViewBindings.findChildViewById(inflate, i);
                                                                                                    if (findChildViewById4 != null) {
                                                                                                        // Only the hot-apps card, web banner, invite and
                                                                                                        // watch-video layouts, the promotion RecyclerView
                                                                                                        // and the two coin labels are kept; the other views
                                                                                                        // found above are checked for presence only.
                                                                                                        this.binding = new FragmentFreeCoinBinding((ConstraintLayout) inflate, materialCardView4, appCompatImageView,
                                                                                                                constraintLayout, constraintLayout2, recyclerView, textView3, textView6);
                                                                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) inflate;
                                                                                                        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "getRoot(...)");
                                                                                                        return constraintLayout3;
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
        // Reached only when a lookup returned null; the message gives the resource name of the id
        // left in i, such as the entry for R.id.card_coin when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone, so the fragment does not keep a
        // destroyed view tree while it stays alive on the back stack.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Non-empty only after onInstallRequested has run. Since nothing here resets it, every
        // later resume repeats the installed-app check, not just the first one after the URL was
        // opened.
        if (this.selectedAppId.length() > 0) {
            getBribeTixViewModel().checkInstalledApp();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        AdmobRewardedAd admobRewardedAd = this.admobRewarded;
        if (admobRewardedAd != null) {
            admobRewardedAd.listener = this;
            FragmentFreeCoinBinding fragmentBribeTixBinding = this.binding;
            Intrinsics.checkNotNull(fragmentBribeTixBinding);
            RecyclerView recyclerView = fragmentBribeTixBinding.recyclerCrossPromotion;
            PromotionAdapter promotionAdapter = this.crossPromotionAdapter;
            if (promotionAdapter != null) {
                recyclerView.setAdapter(promotionAdapter);
                // Tells the RecyclerView that its own size does not depend on the adapter's
                // contents, so item changes do not force a new layout of the list itself.
                recyclerView.setHasFixedSize(true);
                PromotionAdapter promotionAdapter2 = this.crossPromotionAdapter;
                if (promotionAdapter2 != null) {
                    // Routes row actions to onInstallRequested and onComingSoon on this fragment.
                    promotionAdapter2.listener = this;
                    FragmentFreeCoinBinding fragmentBribeTixBinding2 = this.binding;
                    Intrinsics.checkNotNull(fragmentBribeTixBinding2);
                    TextView textView = fragmentBribeTixBinding2.txtInviteCoin;
                    StringBuilder b = new StringBuilder("+ ");
                    // With no stored REFER_BONUS_COINS value the label falls back to "2000",
                    // giving "+ 2000"; a stored "500" gives "+ 500".
                    String string = getDefaultSharedPref().getString("REFER_BONUS_COINS");
                    if (string == null) {
                        string = "2000";
                    }
                    textView.setText(b.append(string).toString());
                    FragmentFreeCoinBinding fragmentBribeTixBinding3 = this.binding;
                    Intrinsics.checkNotNull(fragmentBribeTixBinding3);
                    // Has no fallback: when getString returns null for
                    // ADMOB_VIDEO_AD_REWARD_COINS, StringBuilder.append writes the text "null", so
                    // the label reads "+ null".
                    fragmentBribeTixBinding3.txtWatchCoin.setText(new StringBuilder("+ ").append(getDefaultSharedPref().getString("ADMOB_VIDEO_AD_REWARD_COINS")).toString());
                    FragmentFreeCoinBinding fragmentBribeTixBinding4 = this.binding;
                    Intrinsics.checkNotNull(fragmentBribeTixBinding4);
                    fragmentBribeTixBinding4.layoutInviteFriend.setOnClickListener(new ClickDispatcher2(13, this));
                    FragmentFreeCoinBinding fragmentBribeTixBinding5 = this.binding;
                    Intrinsics.checkNotNull(fragmentBribeTixBinding5);
                    fragmentBribeTixBinding5.layoutWatchVideo.setOnClickListener(new ClickDispatcher(13, this));
                    // Hot apps are collected with a plain launch, so collection starts at once and
                    // lasts as long as the fragment's lifecycle scope; coins and refreshing use
                    // launchWhenStarted, which pauses them whenever the lifecycle drops below
                    // STARTED.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> HotAppsFlowCollectorKt.collectHotApps(this, continuation));
                    LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> CoinsFlowCollectorKt.collectCoins(this, continuation));
                    LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> PurchaseFlowCollectorKt.collectRefreshing(this, continuation));
                    FragmentFreeCoinBinding fragmentBribeTixBinding6 = this.binding;
                    Intrinsics.checkNotNull(fragmentBribeTixBinding6);
                    AppCompatImageView appCompatImageView = fragmentBribeTixBinding6.imgWebBanner;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imgWebBanner");
                    Context context = requireContext();
                    // A missing banner link becomes an empty string rather than null before it
                    // reaches ImageLoaders.loadUrlImage.
                    String string2 = getDefaultSharedPref().getString("WEB_BANNER_IMAGE_LINK");
                    if (string2 == null) {
                        string2 = "";
                    }
                    ImageLoaders.loadUrlImage(appCompatImageView, context, string2);
                    FragmentFreeCoinBinding fragmentBribeTixBinding7 = this.binding;
                    Intrinsics.checkNotNull(fragmentBribeTixBinding7);
                    fragmentBribeTixBinding7.imgWebBanner.setOnClickListener(new ClickHandler(7, this));
                    return;
                }
                // The helper throws UninitializedPropertyAccessException, so the throw null after
                // it is never reached; the same pattern ends every unset-field branch in this
                // class.
                Intrinsics.throwUninitializedPropertyAccessException("crossPromotionAdapter");
                throw null;
            }
            // Reached when crossPromotionAdapter is null at its first read, after only the ad
            // listener has been set.
            Intrinsics.throwUninitializedPropertyAccessException("crossPromotionAdapter");
            throw null;
        }
        // Reached when admobRewarded was never assigned; nothing on the screen has been wired at
        // this point.
        Intrinsics.throwUninitializedPropertyAccessException("admobRewarded");
        throw null;
    }

    @Override
    public void onComingSoon(PromotionData promotionData) {
        FragmentFreeCoinBinding fragmentBribeTixBinding = this.binding;
        Intrinsics.checkNotNull(fragmentBribeTixBinding);
        ConstraintLayout constraintLayout = fragmentBribeTixBinding.root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        // The snackbar is anchored to the root of the inflated layout.
        NavigationExtKt.showSnackbar(constraintLayout, "Coming Soon");
    }

    @Override
    public void onInstallRequested(PromotionData promotionData) {
        // The id is stored before the url opens so that onResume can check the install when the screen
        // resumes.
        this.selectedAppId = promotionData.getApplicationId();
        // requireActivity throws IllegalStateException when the fragment is detached, but
        // selectedAppId has already been stored by then.
        NavigationExtKt.openUrl(requireActivity(), promotionData.getUrl());
    }

    /**
     * Returns the injected SharedPrefs or throws UninitializedPropertyAccessException;
     * onViewCreated calls it three times.
     */
    public final SharedPrefs getDefaultSharedPref() {
        SharedPrefs sharedPrefs = this.defaultSharedPref;
        if (sharedPrefs != null) {
            return sharedPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPref");
        throw null;
    }

    public final BribeTixViewModel getBribeTixViewModel() {
        // The first call creates or fetches the view model through the providers set up in the
        // constructor; later calls return the same instance from the Lazy.
        return (BribeTixViewModel) this.bribeTixViewModel.getValue();
    }
}
