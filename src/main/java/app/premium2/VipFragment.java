/*
 * Shows a VIP promotion screen that moves through three banners on one-minute timers and then asks
 * a view model to show a banner. onCreateView inflates the layout and checks every required child
 * view, building the binding objects or throwing with the missing view's resource name.
 * onViewCreated fills the banner texts from SharedPrefs config values and sets the root click
 * handler. onResume starts a countdown and onPause cancels it; each finished countdown advances
 * the stage field, so binding, stage and countDownTimer are shared by the lifecycle methods and
 * the timer callback. sharedPref must be set before onViewCreated, since getSharedPref throws
 * while it is null.
 */
package app.premium2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;

import app.banner.BannerType;
import app.binding.DailyBonusBannerBinding;
import app.binding.StatusBinding;
import app.binding.VideoItemBinding;
import campaign.CampaignClickHandler;
import databinding.FragmentViewVipBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.prefs.SharedPrefs;
import app.pricing.AnalyticsUtil;
import kotlin.Lazy;

public final class VipFragment
extends HiltFragmentBase {
    public static final int DEFAULT_VIEW_STATE = 0;
    /**
     * Set only in onCreateView and never cleared here; onViewCreated and the timer stages read it
     * through checkNotNull, which throws NullPointerException if it is still null.
     */
    public FragmentViewVipBinding binding;
    /**
     * At most one countdown is kept here: startCountdown cancels the previous one before storing
     * the new one, and onPause cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Always null because it is final and assigned null, so the last timer stage always takes the
     * main view model branch.
     */
    public final String detailsId = null;
    /**
     * Neither view model is created until getValue is called in the last timer stage; the three
     * producers fill createViewModelLazy's store, creation extras and factory slots in that order.
     */
    public final Lazy<DetailsViewModel> detailsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DetailsViewModel.class),
            new ActivityViewModelStoreForDetails(this), new FragmentViewModelStoreForDetails(this),
            new ActivityViewModelFactoryForDetails(this));
    public final Lazy<MainViewModel> mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ActivityViewModelStoreForMain(this), new FragmentViewModelStoreForMain(this),
            new ActivityViewModelFactoryForMain(this));
    public SharedPrefs sharedPref;
    public AnalyticsUtil tracker;
    /**
     * Banner stage: 1 shows the daily bonus banner, 2 the auto play banner, and any other value
     * ends the sequence. It is not reset on resume, so a resumed fragment restarts a full minute
     * of the stage it was on.
     */
    public int stage = 1;

    /**
     * The flags argument is ignored; the no-argument constructor delegates here with 0.
     */
    public VipFragment(int flags) {}

    public VipFragment() {
        this(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getLayoutInflater goes through the overridden onGetLayoutInflater, so the layout is
        // inflated with the Hilt context wrapper rather than through the inflater parameter. With
        // no parent and no attach, the inflated layout itself is the root.
        View view = getLayoutInflater().inflate(R.layout.fragment_view_vip, null, false);
        // Holds the id of the banner container being checked; when a container is missing, the
        // labelled block is left with this id still set, and the throw after it reports that id.
        int missingId = R.id.content_auto_play_banner;

        View view2 = ViewBindings.findChildViewById(view, R.id.content_auto_play_banner);
        // Each banner is checked in turn, first its container and then its children. A missing
        // child throws with that banner's own missing id, named through the banner view's
        // resources. A missing container breaks out of this block to the final throw; for example,
        // if content_campaign_discount_banner is absent, missingId already holds that id when the
        // break runs.
        missingView: {
            if (view2 != null) {
                int autoPlayMissingId = R.id.img_auto_play_banner;
                // Some children, such as these two images and layout_auto_play, are only checked
                // for presence and are not kept in any binding.
                if ((ImageView) ViewBindings.findChildViewById(view2, R.id.img_auto_play_banner) != null) {
                    autoPlayMissingId = R.id.img_auto_play_banner_icon;
                    if ((ImageView) ViewBindings.findChildViewById(view2, R.id.img_auto_play_banner_icon) != null) {
                        autoPlayMissingId = R.id.layout_auto_play;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(view2, R.id.layout_auto_play) != null) {
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) view2;
                            // If txt_auto_play is absent, the else branch records it as the
                            // missing id; if txt_auto_play_title is absent, the assignment after
                            // this if records that id. Both then fall through to the throw below.
                            TextView textView = (TextView) ViewBindings.findChildViewById(view2, R.id.txt_auto_play);
                            if (textView != null) {
                                if ((TextView) ViewBindings.findChildViewById(view2, R.id.txt_auto_play_title) != null) {
                                    // The auto play binding keeps only the banner's root layout
                                    // and txt_auto_play.
                                    StatusBinding statusBinding = new StatusBinding(constraintLayout2, textView);
                                    missingId = R.id.content_campaign_discount_banner;
                                    View view5 = ViewBindings.findChildViewById(view, R.id.content_campaign_discount_banner);
                                    if (view5 != null) {
                                        int discountMissingId = R.id.img_campaign_discount_banner;
                                        if ((ImageView) ViewBindings.findChildViewById(view5, R.id.img_campaign_discount_banner) != null) {
                                            discountMissingId = R.id.img_campaign_discount_banner_icon;
                                            ImageView view6 = (ImageView) ViewBindings.findChildViewById(view5,
                                                    R.id.img_campaign_discount_banner_icon);
                                            if (view6 != null) {
                                                discountMissingId = R.id.img_campaign_discount_off;
                                                ImageView view7 = (ImageView) ViewBindings.findChildViewById(view5,
                                                        R.id.img_campaign_discount_off);
                                                if (view7 != null) {
                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) view5;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view5,
                                                            R.id.txt_campaign_discount);
                                                    if (textView3 != null) {
                                                        // Keeps the icon, the off image, the banner root and
                                                        // txt_campaign_discount;
                                                        // img_campaign_discount_banner was only checked.
                                                        VideoItemBinding videoItemBinding = new VideoItemBinding(view6, view7, constraintLayout3, textView3);
                                                        missingId = R.id.content_daily_bonus_banner;
                                                        View view8 = ViewBindings.findChildViewById(view, R.id.content_daily_bonus_banner);
                                                        if (view8 != null) {
                                                            int dailyBonusMissingId = R.id.img_daily_bonus_banner;
                                                            ImageView view9 = (ImageView) ViewBindings.findChildViewById(view8,
                                                                    R.id.img_daily_bonus_banner);
                                                            if (view9 != null) {
                                                                dailyBonusMissingId = R.id.img_daily_bonus_banner_icon;
                                                                ImageView view10 = (ImageView) ViewBindings.findChildViewById(view8,
                                                                        R.id.img_daily_bonus_banner_icon);
                                                                if (view10 != null) {
                                                                    dailyBonusMissingId = R.id.layout_daily_bonus;
                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view8,
                                                                            R.id.layout_daily_bonus);
                                                                    if (constraintLayout4 != null) {
                                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) view8;
                                                                        dailyBonusMissingId = R.id.txt_daily_bonus;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view8,
                                                                                R.id.txt_daily_bonus);
                                                                        if (textView4 != null) {
                                                                            dailyBonusMissingId = R.id.txt_daily_bonus_title;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view8,
                                                                                    R.id.txt_daily_bonus_title);
                                                                            if (textView5 != null) {
                                                                                // The daily bonus root layout is passed in two
                                                                                // argument positions.
                                                                                DailyBonusBannerBinding pickerDialogBinding = new DailyBonusBannerBinding(constraintLayout5, view9, view10,
                                                                                        constraintLayout4, constraintLayout5, textView4, textView5);
                                                                                ConstraintLayout constraintLayout6 = (ConstraintLayout) view;
                                                                                // Reached only once every required view exists; the
                                                                                // root layout is passed both as the binding root and
                                                                                // as the last argument.
                                                                                this.binding = new FragmentViewVipBinding(constraintLayout6, statusBinding, videoItemBinding, pickerDialogBinding, constraintLayout6);
                                                                                Intrinsics.checkNotNullExpressionValue(constraintLayout6, "getRoot(...)");
                                                                                return constraintLayout6;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            String resourceName = view8.getResources()
                                                                    .getResourceName(dailyBonusMissingId);
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(resourceName));
                                                        }
                                                        // Reached when content_daily_bonus_banner is absent,
                                                        // with missingId already naming it.
                                                        break missingView;
                                                    }
                                                    // Set only when txt_campaign_discount is absent; an
                                                    // earlier missing child leaves discountMissingId at
                                                    // that child's id.
                                                    discountMissingId = R.id.txt_campaign_discount;
                                                }
                                            }
                                        }
                                        String resourceName = view5.getResources().getResourceName(discountMissingId);
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(resourceName));
                                    }
                                    // Reached when content_campaign_discount_banner is absent.
                                    break missingView;
                                }
                                autoPlayMissingId = R.id.txt_auto_play_title;
                            } else {
                                autoPlayMissingId = R.id.txt_auto_play;
                            }
                        }
                    }
                }
                // Resolves the id to its full resource name through the banner view's resources,
                // for the exception text.
                String resourceName = view2.getResources().getResourceName(autoPlayMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reached when content_auto_play_banner is absent, or when a later banner container breaks
        // out of the labelled block.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A null timer means startCountdown has not stored one yet, or its last attempt failed.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts a full minute of the current stage, since onPause cancelled the running timer.
        startCountdown();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Falls back to a fixed product id when no last shown product id is stored; the result
        // goes to the root click handler.
        String string = this.getSharedPref().preferences.getString("_last_shown_subs_product_id_", null);
        String productId = string == null ? "com.ixmedor.get_sub.subscribe01" : string;
        FragmentViewVipBinding fragmentViewVipBinding = this.binding;
        Intrinsics.checkNotNull(fragmentViewVipBinding);
        TextView dailyBonusText = ((DailyBonusBannerBinding) fragmentViewVipBinding.dailyBonusBanner).dailyBonusTitle;
        StringBuilder dailyBonusBuilder = new StringBuilder("");
        String dailyBonusCoins = this.getSharedPref().getConfigValue("VIP_DAILY_BONUS_COINS");
        // Builds the count text as the number followed by a plus sign, using 2000 when the config
        // value is missing, which gives 2000+. A non-numeric config value makes parseInt throw
        // NumberFormatException.
        dailyBonusText.setText(dailyBonusBuilder.append(Integer.parseInt(dailyBonusCoins == null ? "2000" : dailyBonusCoins)).append('+').toString());
        FragmentViewVipBinding autoPlayBinding = this.binding;
        Intrinsics.checkNotNull(autoPlayBinding);
        TextView autoPlayText = ((StatusBinding) autoPlayBinding.autoPlayBanner).textStatus;
        StringBuilder autoPlayBuilder = new StringBuilder("");
        String autoPlayLimit = this.getSharedPref().getConfigValue("VIP_AUTO_PLAY_LIMIT");
        // Same pattern with a default of 250, giving 250+; parsing also drops leading zeros, so a
        // stored 0300 shows as 300+.
        autoPlayText.setText(autoPlayBuilder.append(Integer.parseInt(autoPlayLimit == null ? "250" : autoPlayLimit)).append('+').toString());
        // The discount value is neither parsed nor defaulted, so the stored string is shown as is
        // between a plus sign and a percent sign; for example, 30 becomes +30%.
        FragmentViewVipBinding discountBinding = this.binding;
        Intrinsics.checkNotNull(discountBinding);
        ((VideoItemBinding) discountBinding.discountBanner).titleView.setText("+" + this.getSharedPref().getConfigValue("VIP_DISCOUNT_PERCENTAGE") + "%");
        // The whole root is clickable; the handler receives 4, this fragment and the product id
        // chosen above.
        FragmentViewVipBinding rootBinding = this.binding;
        Intrinsics.checkNotNull(rootBinding);
        ((ConstraintLayout) rootBinding.root).setOnClickListener(new CampaignClickHandler(4, this, productId));
    }

    /**
     * Returns the field, or throws UninitializedPropertyAccessException naming sharedPref; the
     * throw null after it is never reached because that helper always throws.
     */
    public final SharedPrefs getSharedPref() {
        SharedPrefs sharedPrefs = this.sharedPref;
        if (sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        return sharedPrefs;
    }

    public final void startCountdown() {
        try {
            // Cancelling first keeps only one countdown running, since onResume and each finished
            // stage both call this method.
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Counts 60000 ms with 1000 ms ticks; only onFinish acts, so each stage lasts one
            // minute.
            CountDownTimer timer = new CountDownTimer(60000L, 1000L) {

                // Each minute moves from the daily bonus banner to the auto play banner, then to the
                // discount banner; after that the web source is stored and the view model shows its banner.
                @Override
                public final void onFinish() {
                    VipFragment vipFragment = VipFragment.this;
                    int currentStage = vipFragment.stage;
                    // Stages 1 and 2 each hide their banner, show the next one, increment stage
                    // and start a new minute. Any other value runs the final step once and starts
                    // no further timer.
                    if (currentStage != 1) {
                        if (currentStage != 2) {
                            try {
                                SharedPrefs sharedPrefs = vipFragment.getSharedPref();
                                BannerType bannerType = BannerType.PROMOTION;
                                sharedPrefs.setSource("WEB");
                                // detailsId is always null here, so mainViewModel is the one
                                // created and asked to show the banner.
                                if (vipFragment.detailsId == null) {
                                    vipFragment.mainViewModel.getValue().showBanner();
                                } else {
                                    vipFragment.detailsViewModel.getValue().showBanner();
                                }
                            }
                            catch (Exception exception) {
                                // A failure in the final step, such as an unset sharedPref or a
                                // view model that cannot be created, is only printed.
                                exception.printStackTrace();
                            }
                        } else {
                            FragmentViewVipBinding binding = vipFragment.binding;
                            Intrinsics.checkNotNull(binding);
                            View autoPlayRoot = ((StatusBinding) binding.autoPlayBanner).rootLayout;
                            Intrinsics.checkNotNullExpressionValue(autoPlayRoot, "rootLayout");
                            // 8 is View.GONE and 0 is View.VISIBLE.
                            autoPlayRoot.setVisibility(8);
                            FragmentViewVipBinding nextBinding = VipFragment.this.binding;
                            Intrinsics.checkNotNull(nextBinding);
                            View discountRoot = ((VideoItemBinding) nextBinding.discountBanner).container;
                            Intrinsics.checkNotNullExpressionValue(discountRoot, "rootLayout");
                            discountRoot.setVisibility(0);
                            VipFragment fragment = VipFragment.this;
                            // Moves to stage 3, so the next finish takes the final branch.
                            fragment.stage++;
                            fragment.startCountdown();
                        }
                    } else {
                        FragmentViewVipBinding binding = vipFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        // The daily bonus banner is hidden through its textDesc field, cast to
                        // ConstraintLayout.
                        View dailyBonusRoot = (ConstraintLayout) ((DailyBonusBannerBinding) binding.dailyBonusBanner).textDesc;
                        Intrinsics.checkNotNullExpressionValue(dailyBonusRoot, "rootLayout");
                        dailyBonusRoot.setVisibility(8);
                        FragmentViewVipBinding nextBinding = VipFragment.this.binding;
                        Intrinsics.checkNotNull(nextBinding);
                        View autoPlayRoot = ((StatusBinding) nextBinding.autoPlayBanner).rootLayout;
                        Intrinsics.checkNotNullExpressionValue(autoPlayRoot, "rootLayout");
                        autoPlayRoot.setVisibility(0);
                        VipFragment fragment = VipFragment.this;
                        // Moves to stage 2 before the new timer starts, so its finish takes the
                        // auto play branch.
                        fragment.stage++;
                        fragment.startCountdown();
                    }
                }

                // Left empty, so the tick interval has no visible effect.
                @Override
                public final void onTick(long millisUntilFinished) {
                }
            }.start();
            // start returns the same timer, which is stored so that onPause and the next call can
            // cancel it.
            Intrinsics.checkNotNullExpressionValue(timer, "start(...)");
            this.countDownTimer = timer;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
