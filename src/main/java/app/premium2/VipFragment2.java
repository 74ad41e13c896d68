/*
 * Shows a premium offer dialog whose figures depend on the subscription product last shown, and
 * runs a one-minute promotion countdown while resumed. onCreateView inflates the layout and builds
 * the VipBinding, which onViewCreated then fills with bonus, autoplay and discount values read
 * from SharedPrefs. onResume starts a PromotionTimer and onPause cancels it; when it finishes, the
 * timer calls showBanner on MainViewModel if contentId is null, otherwise on DetailsViewModel.
 * Both view models are lazies built in the constructor, and sharedPref must be assigned before
 * onViewCreated runs or a timer finishes.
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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.binding.VipBinding;
import app.click.DispatchClickListener;
import app.prefs.SharedPrefs;
import app.pricing.AnalyticsUtil;
import kotlin.Lazy;

public final class VipFragment2 extends HiltDialogFragmentBase {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in onCreateView; onViewCreated null-checks it, so it relies on onCreateView having
     * run first.
     */
    public VipBinding binding;
    public AnalyticsUtil analyticUtil;

    public SharedPrefs sharedPref;

    /**
     * Null selects MainViewModel when the promotion timer fires; any non-null value selects
     * DetailsViewModel.
     */
    public final String contentId;
    public final Lazy<MainViewModel> mainViewModel;
    public final Lazy<DetailsViewModel> detailsViewModel;

    /**
     * Holds the running PromotionTimer so onPause and the next onResume can cancel it; it stays
     * null until the first onResume.
     */
    public CountDownTimer countDownTimer;

    /**
     * Returns the field once assigned; otherwise the Kotlin helper always throws, so the trailing
     * throw is never reached.
     */
    public final SharedPrefs getSharedPref() {
        SharedPrefs sharedPrefs = this.sharedPref;
        if (sharedPrefs != null) {
            return sharedPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }

    public VipFragment2() {
        this(null);
    }

    /**
     * Both lazies are built here, but neither view model is created until its getValue is first
     * called, which happens only in PromotionTimer.onFinish.
     */
    public VipFragment2(String str) {
        this.contentId = str;
        // The three producers supply the ViewModelStore, the creation extras and the factory for
        // the MainViewModel lazy.
        Function0 ownerProducer = new MainStoreOwnerLambda(this);
        Function0 fallbackProducer = new MainStoreFallbackLambda(this);
        Function0 factoryProducer = new MainFactoryLambda(this);
        KClass<MainViewModel> kClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        this.mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kClass, ownerProducer, fallbackProducer, factoryProducer);

        // Same arrangement for DetailsViewModel, with its own three producer instances.
        DetailsStoreOwnerLambda ownerProducer2 = new DetailsStoreOwnerLambda(this);
        DetailsStoreFallbackLambda fallbackProducer2 = new DetailsStoreFallbackLambda(this);
        DetailsFactoryLambda factoryProducer2 = new DetailsFactoryLambda(this);
        KClass kClass2 = Reflection.getOrCreateKotlinClass(DetailsViewModel.class);
        this.detailsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kClass2, ownerProducer2, fallbackProducer2, factoryProducer2);
    }

    /**
     * The passed inflater is only null-checked; the layout is inflated with the fragment's own
     * inflater and no parent.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.fragment_vip, null, false);
        int i10;
        // Each required child is looked up in a fixed order; the first one missing stores its id
        // in i10 and skips to the throw at the end, so only that one is named.
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.bg_premium)) != null) {
            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_autoplay)) != null) {
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_coin)) != null) {
                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_discount)) != null) {
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_premium_daily1);
                        if (imageView != null) {
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_premium_daily2);
                            if (imageView2 != null) {
                                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_premium_title)) != null) {
                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_autoplay)) != null) {
                                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_daily_bonus)) != null) {
                                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_discount)) != null) {
                                                // The inflated root is itself the ConstraintLayout,
                                                // so the cast succeeds only if the layout's root
                                                // view is one.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.txt_autoplay)) != null) {
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_autoplay_video);
                                                    if (textView != null) {
                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.txt_bonus)) != null) {
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.txt_boost_discount)) != null) {
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_daily_bonus);
                                                                if (textView3 != null) {
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_discount_amount);
                                                                    if (textView4 != null) {
                                                                        // The root layout is passed twice; only the found
                                                                        // views are kept, while the other lookups just prove
                                                                        // those views exist.
                                                                        binding = new VipBinding(constraintLayout, imageView, imageView2, constraintLayout, textView, textView3, textView4);
                                                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                                                        return constraintLayout;
                                                                    } else {
                                                                        i10 = R.id.txt_discount_amount;
                                                                    }
                                                                } else {
                                                                    i10 = R.id.txt_daily_bonus;
                                                                }
                                                            } else {
                                                                i10 = R.id.txt_boost_discount;
                                                            }
                                                        } else {
                                                            i10 = R.id.txt_bonus;
                                                        }
                                                    } else {
                                                        i10 = R.id.txt_autoplay_video;
                                                    }
                                                } else {
                                                    i10 = R.id.txt_autoplay;
                                                }
                                            } else {
                                                i10 = R.id.layout_discount;
                                            }
                                        } else {
                                            i10 = R.id.layout_daily_bonus;
                                        }
                                    } else {
                                        i10 = R.id.layout_autoplay;
                                    }
                                } else {
                                    i10 = R.id.img_premium_title;
                                }
                            } else {
                                i10 = R.id.img_premium_daily2;
                            }
                        } else {
                            i10 = R.id.img_premium_daily1;
                        }
                    } else {
                        i10 = R.id.img_discount;
                    }
                } else {
                    i10 = R.id.img_coin;
                }
            } else {
                i10 = R.id.img_autoplay;
            }
        } else {
            i10 = R.id.bg_premium;
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the missing id.
        String resourceName = inflate.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        // Cancelling here stops the promotion from firing while the dialog is not in the
        // foreground.
        super.onPause();
        CountDownTimer cTimer = this.countDownTimer;
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Any earlier timer is cancelled first, so at most one is running and each resume
            // restarts the full 60 seconds.
            CountDownTimer cTimer = this.countDownTimer;
            if (cTimer != null) {
                cTimer.cancel();
            }
            // Exceptions while starting are printed and swallowed, leaving countDownTimer at its
            // previous value.
            CountDownTimer start = new PromotionTimer(this).start();
            Intrinsics.checkNotNullExpressionValue(start, "start(...)");
            this.countDownTimer = start;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With no stored product id, the subscribe01 id is assumed, which shows both daily images
        // and keeps the multiplier at 1.
        String string = getSharedPref().prefs.getString("_last_shown_subs_product_id_", null);
        if (string == null)
            string = "com.ixmedor.get_sub.subscribe01";

        // Multiplier for the bonus and autoplay figures: 30 for monthly_pack, 7 for weekly_pack, 1
        // for anything else.
        byte i6 = 1;
        // The hash chooses a case and equals confirms it; an id whose hash matches but whose text
        // differs leaves the multiplier at 1.
        switch (string.hashCode()) {
            case 831361885:
                if (string.equals("com.ixmedor.get_sub.monthly_pack")) {
                    i6 = 30;
                    break;
                }
                break;
            case -424190407:
                if (string.equals("com.ixmedor.get_sub.subscribe01")) {
                    VipBinding binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    // setVisibility(0) is View.VISIBLE; only this product makes the two daily
                    // images visible.
                    View imageView = binding.imgPremiumDaily1;
                    Intrinsics.checkNotNullExpressionValue(imageView, "imgPremiumDaily1");
                    imageView.setVisibility(0);
                    VipBinding binding2 = this.binding;
                    Intrinsics.checkNotNull(binding2);
                    View imageView2 = binding2.imgPremiumDaily2;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "imgPremiumDaily2");
                    imageView2.setVisibility(0);
                    break;
                }
                break;
            case 1526360197:
                if (string.equals("com.ixmedor.get_sub.weekly_pack")) {
                    i6 = 7;
                    break;
                }
                break;
        }

        VipBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        TextView textView = binding3.txtDailyBonus;
        StringBuilder sb = new StringBuilder();
        // A stored value that is not an integer makes parseInt throw NumberFormatException, which
        // this method does not catch.
        String dailyBonusCoins = getSharedPref().getStringValue("VIP_DAILY_BONUS_COINS");
        if (dailyBonusCoins == null)
            dailyBonusCoins = "2000";
        // Example: with the monthly id and no stored value, 30 * 2000 gives 60000.
        sb.append(i6 * Integer.parseInt(dailyBonusCoins));
        textView.setText(sb.toString());

        VipBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        TextView textView2 = binding4.txtAutoplayVideo;
        StringBuilder sb2 = new StringBuilder();
        // Example: with the weekly id and no stored value, 7 * 250 gives 1750.
        String autoPlayLimit = getSharedPref().getStringValue("VIP_AUTO_PLAY_LIMIT");
        if (autoPlayLimit == null)
            autoPlayLimit = "250";
        sb2.append(i6 * Integer.parseInt(autoPlayLimit));
        textView2.setText(sb2.toString());

        VipBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        TextView textView3 = binding5.txtDiscountAmount;
        StringBuilder sb3 = new StringBuilder();
        // Unlike the two figures above, the discount has no default and is not multiplied; a
        // percent sign is appended to the stored text.
        sb3.append(getSharedPref().getStringValue("VIP_DISCOUNT_PERCENTAGE"));
        sb3.append('%');
        textView3.setText(sb3.toString());

        VipBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        // Clicking anywhere on the root hands this fragment and the chosen product id to
        // DispatchClickListener.
        binding6.rootLayout.setOnClickListener(new DispatchClickListener(8, this, string));
    }
}
