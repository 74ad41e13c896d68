/*
 * Shows a premium pack offer in a dialog fragment whose content is filled in only once a product
 * is delivered. onCreateView looks up the layout's child views and stores them in a
 * DialogPremiumPackBinding. onViewCreated then hands this dialog to three flow objects started
 * with launchWhenStarted, and bindProduct and the view model getters are the entry points offered
 * to them. showProduct matches the product id against billing product lists held in MyApplication
 * and derives the currency, price and discount through PriceCalculator. It also fills the plan
 * comparison texts from SharedPrefs, falling back to defaults. The binding, productUtil and
 * sharedPref fields must all be set before showProduct can fill anything.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.ProductDetails;

import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.MyApplication;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.presentation.create.CreateViewModel;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;

import app.binding.DialogPremiumPackBinding;
import app.click.ClickActionListener;
import app.auth.ClickHandler;
import app.prefs.SharedPrefs;
import app.pricing.PriceCalculator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.boost.ViewModelUtils;
import kotlin.Lazy;

import java.util.ArrayList;

public final class PremiumPackDialog extends HiltSheetFragmentBase {

    public static final  int INITIAL_VALUE = 0;

    /**
     * Read only by showProduct. Every use there is preceded by a null check that throws
     * UninitializedPropertyAccessException, and that exception is caught and printed, so an unset
     * helper leaves the dialog without its texts.
     */
    public PriceCalculator productUtil;
    /**
     * Accessed through getSharedPref, which throws if this is still null rather than returning
     * null.
     */
    public SharedPrefs sharedPref;
    /**
     * Set by onCreateView. showProduct null-checks it before every view access, so a product that
     * arrives before the views exist aborts the fill with a NullPointerException that is caught
     * there.
     */
    public DialogPremiumPackBinding binding;

    public final SharedPrefs getSharedPref() {
        // The Kotlin intrinsic always throws, so the trailing throw null is never reached. It is
        // only there so the method has no path that falls through without returning.
        SharedPrefs sp = this.sharedPref;
        if (sp != null) {
            return sp;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }

    /** The view models the product flows (PremiumPack*Flow) collect. */
    public final MainViewModel getMainViewModel() {
        // The first call resolves the view model through the lambdas set in the constructor. Those
        // lambdas call requireActivity, so the dialog must be attached to an activity by then.
        // Later calls return the cached instance.
        return mainViewModelLazy.getValue();
    }

    public final CreateViewModel getCreateViewModel() {
        // Same activity-scoped lazy lookup as the main view model. The instance is therefore
        // shared with other users of the activity's ViewModelStore rather than owned by this
        // dialog.
        return createViewModelLazy.getValue();
    }

    public final DetailsViewModel getDetailsViewModel() {
        // Resolved the same way as the other two getters, with the same need for an attached
        // activity on the first call.
        return detailsViewModelLazy.getValue();
    }

    /** showProduct on this dialog, as the product flows call it; a value that is not a ProductDto throws. */
    public final void bindProduct(Object product) {
        // A null argument passes the cast and makes showProduct return at once. A non-null value
        // of another type throws ClassCastException here, before showProduct's catch block can see
        // it.
        showProduct(this, (ProductDto) product);
    }

    /**
     * Fills the dialog with the details of the loaded product, or dismisses it
     * when no matching offer is known.
     */
    public static final void showProduct(PremiumPackDialog dialog, ProductDto it) {
        // With no product nothing is touched, so the spinner and content keep whatever visibility
        // they had.
        if (it == null) {
            return;
        }
        // Every failure inside this block is caught and only printed, including the
        // uninitialized-property checks and the binding null checks. Examples are an unset
        // productUtil or a missing binding. After such a failure the dialog stays open with
        // whatever had already been changed.
        try {

            DialogPremiumPackBinding premiumDialogBinding2 = dialog.binding;
            Intrinsics.checkNotNull(premiumDialogBinding2);
            ProgressBar progressBar = (ProgressBar) (premiumDialogBinding2.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            // 4 is View.INVISIBLE, so the spinner is hidden but keeps its layout space. The main
            // layout is made visible next, since 0 is View.VISIBLE.
            progressBar.setVisibility(4);
            DialogPremiumPackBinding premiumDialogBinding3 = dialog.binding;
            Intrinsics.checkNotNull(premiumDialogBinding3);
            ConstraintLayout mainLayout = (ConstraintLayout) (premiumDialogBinding3.mainLayout);
            Intrinsics.checkNotNullExpressionValue(mainLayout, "mainLayout");
            mainLayout.setVisibility(0);
            String productId = it.getProductId();

            // One hard-coded subscribe id is searched in inAppProducts, and every other id is
            // searched in subsProducts. For example, any id that differs from that constant is
            // looked up only in subsProducts.
            Iterable subscribeOffers = MyApplication.inAppProducts;
            Iterable otherOffers = MyApplication.subsProducts;
            ArrayList<ProductDetails> list;
            if (Intrinsics.areEqual(productId, "com.ixmedor.get_sub.subscribe01")) {
                ArrayList<ProductDetails> subList = new ArrayList<>();

                for (Object element : subscribeOffers) {
                    // Matching is exact string equality on the product id. Several entries with
                    // the same id are all kept, but only the first is used below.
                    if (Intrinsics.areEqual(((ProductDetails) element).getProductId(), productId)) {
                        subList.add((ProductDetails) element);
                    }
                }
                list = subList;

            } else {
                list = new ArrayList<>();

                for (Object element : otherOffers) {
                    if (Intrinsics.areEqual(((ProductDetails) element).getProductId(), productId)) {
                        list.add((ProductDetails) element);
                    }
                }
            }

            // No offer carries this product id, so the dialog is dismissed and no text is
            // filled. The spinner was already hidden and the content shown above, so those two
            // changes stay even on this path.
            if (list.isEmpty()) {
                dialog.dismissAllowingStateLoss();
                return;
            }

            // The first match alone decides the currency, the price and the offer that the
            // purchase button later receives.
            ProductDetails offerResult2 = (ProductDetails) list.get(0);
            // The PriceCalculator calls in this block are static and do not read productUtil. Each
            // is still preceded by a null check on it, so an unset field stops the fill here
            // before any text is written.
            if (dialog.productUtil == null) {
                Intrinsics.throwUninitializedPropertyAccessException("productUtil");
                throw null;
            }
            String currencyCode = PriceCalculator.getCurrencyCode(offerResult2);
            PriceCalculator priceCalculator2 = dialog.productUtil;
            if (priceCalculator2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("productUtil");
                throw null;
            }
            // This coin amount is the one value that needs the productUtil instance. It feeds only
            // the discount computation below.
            int coinAmount = priceCalculator2.calcCoinsForPrice(it.getPrice(), offerResult2);
            if (dialog.productUtil == null) {
                Intrinsics.throwUninitializedPropertyAccessException("productUtil");
                throw null;
            } else {
                // effectivePrice is an int, so it is shown without decimals. For example, currency
                // USD and value 5 give the description One payment of USD 5 and the price USD 5.
                int effectivePrice = PriceCalculator.getPriceValue(offerResult2);
                if (dialog.productUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productUtil");
                    throw null;
                }
                // The filter above kept only entries whose id equals productId, so this value
                // always equals productId.
                String productId2 = list.get(0).getProductId();
                Intrinsics.checkNotNullExpressionValue(productId2, "getProductId(...)");

                // percentOff is shown as Save N%. For example, a result of 20 displays Save 20%.
                int percentOff = PriceCalculator.computeDiscountPercent(coinAmount, effectivePrice, productId2);

                DialogPremiumPackBinding premiumDialogBinding4 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding4);
                ((TextView) premiumDialogBinding4.txtPremiumPackDiscount).setText("Save " + percentOff + "%");
                DialogPremiumPackBinding premiumDialogBinding5 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding5);
                ((TextView) premiumDialogBinding5.txtPremiumPackTitle).setText(it.getTitle());
                DialogPremiumPackBinding premiumDialogBinding6 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding6);
                ((TextView) premiumDialogBinding6.txtPremiumPackDesc).setText("One payment of " + currencyCode + " " + effectivePrice);
                DialogPremiumPackBinding premiumDialogBinding7 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding7);
                ((TextView) premiumDialogBinding7.txtPremiumPrice).setText(currencyCode + " " + effectivePrice);

                DialogPremiumPackBinding premiumDialogBinding8 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding8);
                TextView regularBonus = (premiumDialogBinding8.txtRegularDailyBonus);
                // Each plan value is read from SharedPrefs as a string and displayed unchanged,
                // and only a null result falls back to a fixed default. Here the default is 50;
                // the following rows fall back to 2000, 200, 500, 10 and 20.
                String regularDailyBonusCoins = dialog.getSharedPref().getString("REGULAR_DAILY_BONUS_COINS");
                regularBonus.setText(regularDailyBonusCoins == null ? "50" : regularDailyBonusCoins);
                DialogPremiumPackBinding premiumDialogBinding9 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding9);
                TextView vipBonus = (TextView) (premiumDialogBinding9.txtPremiumDailyBonus);
                String vipDailyBonusCoins = dialog.getSharedPref().getString("VIP_DAILY_BONUS_COINS");
                vipBonus.setText(vipDailyBonusCoins == null ? "2000" : vipDailyBonusCoins);
                DialogPremiumPackBinding premiumDialogBinding10 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding10);
                TextView regularAutoPlay = (premiumDialogBinding10.txtRegularAutoPlayVideo);
                String regularAutoPlayLimit = dialog.getSharedPref().getString("REGULAR_AUTO_PLAY_LIMIT");
                regularAutoPlay.setText(regularAutoPlayLimit == null ? "200" : regularAutoPlayLimit);
                DialogPremiumPackBinding premiumDialogBinding11 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding11);
                TextView vipAutoPlay = (premiumDialogBinding11.txtPremiumAutoPlayVideo);
                String vipAutoplayLimit = dialog.getSharedPref().getString("VIP_AUTO_PLAY_LIMIT");
                vipAutoPlay.setText(vipAutoplayLimit == null ? "500" : vipAutoplayLimit);
                DialogPremiumPackBinding premiumDialogBinding12 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding12);
                TextView regularCampaignCreate = (premiumDialogBinding12.txtRegularCampaignLimit);
                String regularCampaignCreateLimit = dialog.getSharedPref().getString("REGULAR_CAMPAIGN_CREATE_LIMIT");
                regularCampaignCreate.setText(regularCampaignCreateLimit == null ? "10" : regularCampaignCreateLimit);
                DialogPremiumPackBinding premiumDialogBinding13 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding13);
                TextView vipCampaignCreate = (premiumDialogBinding13.txtPremiumCampaignLimit);
                String vipCampaignCreateLimit = dialog.getSharedPref().getString("VIP_CAMPAIGN_CREATE_LIMIT");
                vipCampaignCreate.setText(vipCampaignCreateLimit == null ? "20" : vipCampaignCreateLimit);
                DialogPremiumPackBinding premiumDialogBinding14 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding14);
                TextView campaignCreateCredits = (premiumDialogBinding14.txtDiscountOnCampaign);
                StringBuilder sb = new StringBuilder();
                // With no stored percentage the text reads 15% Discount On Campaign Create.
                String vipPercentage = dialog.getSharedPref().getString("VIP_DISCOUNT_PERCENTAGE");
                sb.append(vipPercentage == null ? "15" : vipPercentage);
                sb.append("% Discount On Campaign Create");
                campaignCreateCredits.setText(sb.toString());
                DialogPremiumPackBinding premiumDialogBinding15 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding15);
                ((MaterialCardView) premiumDialogBinding15.cardPurchaseNow).setOnClickListener(new ClickActionListener(2, dialog, offerResult2));
                DialogPremiumPackBinding premiumDialogBinding16 = dialog.binding;
                Intrinsics.checkNotNull(premiumDialogBinding16);
                ((ImageView) premiumDialogBinding16.imgCross).setOnClickListener(new ClickHandler(5, dialog));
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Inflates the layout and binds every required child view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflater argument is checked for null but not used; the layout comes from the
        // fragment's own getLayoutInflater. It is inflated with no parent and not attached, and
        // the returned root is attached by the fragment machinery.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_premium_pack, null, false);
        // id always holds the view currently being looked up, and each lookup runs only if the
        // previous one succeeded. When one fails, the code falls through to the throw at the end
        // with id still naming the missing view. For example, if img_cross is absent, the message
        // ends with the resource name of R.id.img_cross.
        int id = R.id.card_daily_autoplay_video;
        // This view and a few later ones are only checked for presence and are not passed to the
        // binding: layout_daily_bonus, layout_daily_campaign_limit, layout_discount_on_campaign
        // and view_daily_campaign_limit. Removing them from the layout would still make inflation
        // throw.
        if (ViewBindings.findChildViewById(dialogView, id) != null) {
            id = R.id.card_purchase_now;
            MaterialCardView cardPurchase = (MaterialCardView) ViewBindings.findChildViewById(dialogView, id);
            if (cardPurchase != null) {
                id = R.id.img_cross;
                ImageView imgCross = (ImageView) ViewBindings.findChildViewById(dialogView, id);
                if (imgCross != null) {
                    id = R.id.img_premium_dialog;
                    ImageView imgPremiumDialog = (ImageView) ViewBindings.findChildViewById(dialogView, id);
                    if (imgPremiumDialog != null) {
                        id = R.id.img_premium_dialog_circle;
                        ImageView imgPremiumCircle = (ImageView) ViewBindings.findChildViewById(dialogView, id);
                        if (imgPremiumCircle != null) {
                            id = R.id.layout_ads;
                            LinearLayout layoutAds = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
                            if (layoutAds != null) {
                                id = R.id.layout_daily_autoplay_video;
                                LinearLayout layoutDailyAutoplay = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
                                if (layoutDailyAutoplay != null) {
                                    id = R.id.layout_daily_bonus;
                                    if (ViewBindings.findChildViewById(dialogView, id) != null) {
                                        id = R.id.layout_daily_campaign_limit;
                                        if (ViewBindings.findChildViewById(dialogView, id) != null) {
                                            id = R.id.layout_discount_on_campaign;
                                            if (ViewBindings.findChildViewById(dialogView, id) != null) {
                                                id = R.id.layout_premium_features;
                                                LinearLayout layoutPremiumFeatures = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
                                                if (layoutPremiumFeatures != null) {
                                                    id = R.id.layout_premium_item;
                                                    ConstraintLayout layoutPremiumItem = (ConstraintLayout) ViewBindings.findChildViewById(dialogView, id);
                                                    if (layoutPremiumItem != null) {
                                                        id = R.id.layout_premium_price;
                                                        LinearLayout layoutPremiumPrice = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
                                                        if (layoutPremiumPrice != null) {
                                                            id = R.id.layout_premium_title_and_desc;
                                                            LinearLayout layoutPremiumTitleAndDesc = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
                                                            if (layoutPremiumTitleAndDesc != null) {
                                                                id = R.id.main_layout;
                                                                ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(dialogView, id);
                                                                if (mainLayout != null) {
                                                                    id = R.id.progress_bar;
                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(dialogView, id);
                                                                    if (progressBar != null) {
                                                                        id = R.id.txt_discount_on_campaign;
                                                                        TextView txtCampaignDiscount = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                        if (txtCampaignDiscount != null) {
                                                                            id = R.id.txt_premium_auto_play_video;
                                                                            TextView txtPremiumAutoPlay = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                            if (txtPremiumAutoPlay != null) {
                                                                                id = R.id.txt_premium_campaign_limit;
                                                                                TextView txtPremiumCampaignLimit = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                if (txtPremiumCampaignLimit != null) {
                                                                                    id = R.id.txt_premium_daily_bonus;
                                                                                    TextView txtPremiumDailyBonus = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                    if (txtPremiumDailyBonus != null) {
                                                                                        id = R.id.txt_premium_pack_desc;
                                                                                        TextView txtPremiumPackDesc = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                        if (txtPremiumPackDesc != null) {
                                                                                            id = R.id.txt_premium_pack_discount;
                                                                                            TextView txtPremiumPackDiscount = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                            if (txtPremiumPackDiscount != null) {
                                                                                                id = R.id.txt_premium_pack_title;
                                                                                                TextView txtPremiumPackTitle = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                                if (txtPremiumPackTitle != null) {
                                                                                                    id = R.id.txt_premium_price;
                                                                                                    TextView txtPremiumPrice = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                                    if (txtPremiumPrice != null) {
                                                                                                        id = R.id.txt_premium_title;
                                                                                                        TextView txtPremiumTitle = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                                        if (txtPremiumTitle != null) {
                                                                                                            id = R.id.txt_regular_auto_play_video;
                                                                                                            TextView txtRegularAutoPlay = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                                            if (txtRegularAutoPlay != null) {
                                                                                                                id = R.id.txt_regular_campaign_limit;
                                                                                                                TextView txtRegularCampaignLimit = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                                                if (txtRegularCampaignLimit != null) {
                                                                                                                    id = R.id.txt_regular_daily_bonus;
                                                                                                                    TextView txtRegularDailyBonus = (TextView) ViewBindings.findChildViewById(dialogView, id);
                                                                                                                    if (txtRegularDailyBonus != null) {
                                                                                                                        id = R.id.view_ads;
                                                                                                                        ImageView viewAds = (ImageView) ViewBindings.findChildViewById(dialogView, id);
                                                                                                                        if (viewAds != null) {
                                                                                                                            id = R.id.view_daily_campaign_limit;
                                                                                                                            if (ViewBindings.findChildViewById(dialogView, id) != null) {
                                                                                                                                id = R.id.view_with_circle;
                                                                                                                                ImageView viewCircle = (ImageView) ViewBindings.findChildViewById(dialogView, id);
                                                                                                                                if (viewCircle != null) {
                                                                                                                                    // The layout's root must itself be a
                                                                                                                                    // ConstraintLayout, otherwise this cast throws
                                                                                                                                    // ClassCastException.
                                                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) dialogView;
                                                                                                                                    // Arguments must follow the binding constructor's
                                                                                                                                    // parameter order. Many of them are TextViews or
                                                                                                                                    // ImageViews of the same type, so a reordered pair
                                                                                                                                    // would compile and silently bind the wrong views.
                                                                                                                                    this.binding = new DialogPremiumPackBinding(rootLayout, cardPurchase, imgCross, imgPremiumDialog, imgPremiumCircle, layoutAds, layoutDailyAutoplay, layoutPremiumFeatures, layoutPremiumItem, layoutPremiumPrice, layoutPremiumTitleAndDesc, mainLayout, progressBar, txtCampaignDiscount, txtPremiumAutoPlay, txtPremiumCampaignLimit, txtPremiumDailyBonus, txtPremiumPackDesc, txtPremiumPackDiscount, txtPremiumPackTitle, txtPremiumPrice, txtPremiumTitle, txtRegularAutoPlay, txtRegularCampaignLimit, txtRegularDailyBonus, viewAds, viewCircle);
                                                                                                                                    // The switch has only a default branch, so it always
                                                                                                                                    // returns the root once the binding is stored.
                                                                                                                                    switch (1) {
                                                                                                                                        default:
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                                                                                                                            return rootLayout;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the exception message.
        String name = dialogView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onCreateView has already run, so the binding exists when these flows start.
        // launchWhenStarted runs each flow only while the fragment is at least STARTED, suspending
        // it below that state and cancelling it with the lifecycle.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new PremiumPackMainFlow(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new PremiumPackCreateFlow(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new PremiumPackDetailsFlow(this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // The base class builds the dialog; this method only adjusts its window and touch
        // behaviour before returning it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // 1 is Window.FEATURE_NO_TITLE. Window features must be requested before the dialog's
        // content is set, which is why this runs right after creation.
        dialog.requestWindowFeature(1);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background is
            // visible around the content.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        WindowManager.LayoutParams layoutParams = null;
        Window window = dialog.getWindow();
        if (window != null) {
            // getWindow can return null. In that case layoutParams stays null and the fade
            // animation is skipped rather than causing a crash.
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogFadeAnimation;
        }

        // Touches outside the dialog do not dismiss it. Closing is left to the close image
        // listener, the empty-offer dismissal in showProduct, and any other cancel path the dialog
        // keeps.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }


    public PremiumPackDialog() {
        // Each lazy resolves from the activity's ViewModelStore, creation extras and default
        // factory, so the three view models are shared with the hosting activity. Nothing is
        // created here; the lambdas run only on the first getter call, and requireActivity would
        // throw then if the dialog were detached.
        this.mainViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
                () -> ViewModelUtils.getActivityViewModelStore(this, "requireActivity().viewModelStore"),
                () -> requireActivity().getDefaultViewModelCreationExtras(),
                () -> ViewModelUtils.requireDefaultFactory(this, "requireActivity().defaultViewModelProviderFactory"));
        this.createViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CreateViewModel.class),
                () -> ViewModelUtils.getActivityViewModelStore(this, "requireActivity().viewModelStore"),
                () -> requireActivity().getDefaultViewModelCreationExtras(),
                () -> ViewModelUtils.requireDefaultFactory(this, "requireActivity().defaultViewModelProviderFactory"));
        this.detailsViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DetailsViewModel.class),
                () -> ViewModelUtils.getActivityViewModelStore(this, "requireActivity().viewModelStore"),
                () -> requireActivity().getDefaultViewModelCreationExtras(),
                () -> ViewModelUtils.requireDefaultFactory(this, "requireActivity().defaultViewModelProviderFactory"));
    }

    /**
     * Assigned once in the constructor and read only through the three getters, which cache the
     * resolved view models.
     */
    public final Lazy<MainViewModel> mainViewModelLazy;
    public final Lazy<CreateViewModel> createViewModelLazy;
    public final Lazy<DetailsViewModel> detailsViewModelLazy;
}
