/*
 * Shows a one-time coin offer in a dialog and fills it in once offer data arrives. onCreateView
 * inflates the layout into binding. onViewCreated starts four coroutines over the activity-shared
 * view models, and these call bindOffer. bindOffer derives view, subscriber, discount and coin
 * texts from the product's quantity times multiplier, takes the price from the billing
 * ProductDetails, reads the title and tag choice from sharedPref, and attaches the click
 * listeners. binding must exist, and productUtil and sharedPref must be set, before bindOffer
 * runs; failures inside it are printed, not rethrown.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Paint;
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

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.presentation.create.CreateViewModel;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel;

import app.binding.FragmentExclusiveOfferBinding;
import app.boost.ComponentRegistrarImpl;
import app.boost.ViewModelUtils;
import app.click.ClickActionListener;
import app.click.ClickDispatcher;
import app.click.DispatchClickListener;
import app.prefs.SharedPrefs;
import app.pricing.PriceCalculator;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.Locale;

/**
 * All state sits in public fields set from outside: binding by onCreateView, productUtil and
 * sharedPref by injection. Each read of these fields checks for an unset value before use.
 */
public final class ExclusiveOfferDialog extends ViewComponentFragmentAlt {

    public static final int DEFAULT_STATE = 0;

    /**
     * Stays null until onCreateView finishes. bindOffer checks it before every access, so an early
     * call throws NullPointerException, which bindOffer then catches and prints.
     */
    public FragmentExclusiveOfferBinding binding;

    /**
     * Read only through getProductUtil, which throws UninitializedPropertyAccessException while
     * this field is unset.
     */
    public PriceCalculator productUtil;
    /**
     * Supplies the SHOW_TAG_IN_PURCHASE and OFFER_TITLE strings. Every read is preceded by a check
     * that throws UninitializedPropertyAccessException when the field is unset.
     */
    public SharedPrefs sharedPref;

    // activity-scoped view models: store, creation extras and factory come from the host activity
    public final Lazy<MainViewModel> mainViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new Function0() {
        @Override
        public final Object invoke() {
            return ComponentRegistrarImpl.viewModelStore(ExclusiveOfferDialog.this, "requireActivity().viewModelStore");
        }
    }, new Function0() {
        @Override
        public final Object invoke() {
            return ExclusiveOfferDialog.this.requireActivity().getDefaultViewModelCreationExtras();
        }
    }, new Function0() {
        @Override
        public final Object invoke() {
            return ViewModelUtils.defaultFactory(ExclusiveOfferDialog.this, "requireActivity().defaultViewModelProviderFactory");
        }
    });
    /**
     * Like the main view model, each of these lazies resolves only on its first getValue. Store
     * and factory come from requireActivity, so the first read must happen while the dialog is
     * attached, or requireActivity throws IllegalStateException. Later reads return the cached
     * instance, which is the one other fragments of the same activity receive.
     */
    public final Lazy<DetailsViewModel> detailsViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DetailsViewModel.class), new Function0() {
        @Override
        public final Object invoke() {
            return ComponentRegistrarImpl.viewModelStore(ExclusiveOfferDialog.this, "requireActivity().viewModelStore");
        }
    }, new Function0() {
        @Override
        public final Object invoke() {
            return ExclusiveOfferDialog.this.requireActivity().getDefaultViewModelCreationExtras();
        }
    }, new Function0() {
        @Override
        public final Object invoke() {
            return ViewModelUtils.defaultFactory(ExclusiveOfferDialog.this, "requireActivity().defaultViewModelProviderFactory");
        }
    });
    public final Lazy<CreateViewModel> createViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CreateViewModel.class), new Function0() {
        @Override
        public final Object invoke() {
            return ComponentRegistrarImpl.viewModelStore(ExclusiveOfferDialog.this, "requireActivity().viewModelStore");
        }
    }, new Function0() {
        @Override
        public final Object invoke() {
            return ExclusiveOfferDialog.this.requireActivity().getDefaultViewModelCreationExtras();
        }
    }, new Function0() {
        @Override
        public final Object invoke() {
            return ViewModelUtils.defaultFactory(ExclusiveOfferDialog.this, "requireActivity().defaultViewModelProviderFactory");
        }
    });
    public final Lazy<PurchaseViewModel> purchaseViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new Function0() {
        @Override
        public final Object invoke() {
            return ComponentRegistrarImpl.viewModelStore(ExclusiveOfferDialog.this, "requireActivity().viewModelStore");
        }
    }, new Function0() {
        @Override
        public final Object invoke() {
            return ExclusiveOfferDialog.this.requireActivity().getDefaultViewModelCreationExtras();
        }
    }, new Function0() {
        @Override
        public final Object invoke() {
            return ViewModelUtils.defaultFactory(ExclusiveOfferDialog.this, "requireActivity().defaultViewModelProviderFactory");
        }
    });

    /** The view models the offer flows (SpecialOffer*Flow) collect. */
    public final MainViewModel getMainViewModel() {
        // The first call creates or fetches the instance from the activity store; later calls
        // reuse it.
        return mainViewModelLazy.getValue();
    }

    public final DetailsViewModel getDetailsViewModel() {
        return detailsViewModelLazy.getValue();
    }

    public final CreateViewModel getCreateViewModel() {
        return createViewModelLazy.getValue();
    }

    public final PurchaseViewModel getPurchaseViewModel() {
        return purchaseViewModelLazy.getValue();
    }

    /** bindOffer on this dialog, as the offer flows call it. */
    public final void bindOffer(ProductDto product, ProductDetails offer) {
        // Passes this dialog to the static form, so both entry points run the same binding steps.
        bindOffer(this, product, offer);
    }

    /**
     * Runs through the views in a fixed order and changes each view in place. An exception part
     * way leaves the earlier views updated and the later ones untouched. The coin figure used
     * throughout is quantity times multiplier: quantity 500 with multiplier 2 gives 1000.
     */
    public static final void bindOffer(ExclusiveOfferDialog dialog, final ProductDto product, final ProductDetails offer) {
        try {
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding);
            // INVISIBLE (4) hides the spinner but keeps its space, and VISIBLE (0) reveals the
            // content, so data replaces the loading state in one step.
            fragmentExclusiveOfferBinding.progressBar.setVisibility(4);
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding2 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding2);
            fragmentExclusiveOfferBinding2.mainLayout.setVisibility(0);
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding3 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding3);
            // productUtil turns the same coin figure into a view count here and a subscriber count
            // on the next line. Both are shown as plain integers with no grouping.
            fragmentExclusiveOfferBinding3.txtExclusiveOfferView.setText(String.valueOf(dialog.getProductUtil().calcViewsFromCoins(product.getQuantity() * product.getMultiplier())));
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding4 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding4);
            fragmentExclusiveOfferBinding4.txtExclusiveOfferSubscribe.setText(String.valueOf(dialog.getProductUtil().calcSubscribersFromCoins(product.getQuantity() * product.getMultiplier())));
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding5 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding5);
            // The percentage depends on the same preference as the tag below, so number and label
            // always follow the same mode.
            fragmentExclusiveOfferBinding5.txtExclusiveOfferDiscountPercentage.setText(dialog.formatDiscount(product.getPrice(), product.getQuantity() * product.getMultiplier()));
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding6 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding6);
            TextView textView = fragmentExclusiveOfferBinding6.txtExclusiveOfferDiscountTag;
            SharedPrefs sharedPrefs = dialog.sharedPref;
            if (sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                sharedPrefs = null;
            }
            // "MORE" is chosen only for an exact "MORE" value. Any other string, or null, gives
            // "OFF", because areEqual treats null as unequal.
            textView.setText((!Intrinsics.areEqual(sharedPrefs.getString("SHOW_TAG_IN_PURCHASE"), "MORE")) ? "OFF" : "MORE");
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding7 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding7);
            Locale locale = Locale.getDefault();
            // "%,d" groups thousands by the default locale: 1000 becomes "1,000" under a US locale
            // and "1.000" under a German one. The " Coins" suffix is not localized.
            String format = String.format(locale, "%,d", Arrays.copyOf(new Object[]{Integer.valueOf(product.getQuantity() * product.getMultiplier())}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            fragmentExclusiveOfferBinding7.txtExclusiveOfferCoins.setText(format + " Coins");
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding8 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding8);
            Locale locale2 = Locale.getDefault();
            String format2 = String.format(locale2, "%,d", Arrays.copyOf(new Object[]{Integer.valueOf(product.getQuantity() * product.getMultiplier())}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
            // The stroke copy gets exactly the same text as txtExclusiveOfferCoins, so the two
            // views always match.
            fragmentExclusiveOfferBinding8.txtExclusiveOfferCoinsStroke.setText(format2 + " Coins");
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding9 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding9);
            Locale locale3 = Locale.getDefault();
            // the getter throws when productUtil was never injected
            dialog.getProductUtil();
            // This coin figure comes from the product price through the static toCoinsFromUsd, not
            // from quantity times multiplier, so it can differ from the offer coins above.
            String format3 = String.format(locale3, "%,d", Arrays.copyOf(new Object[]{PriceCalculator.toCoinsFromUsd(product.getPrice())}, 1));
            Intrinsics.checkNotNullExpressionValue(format3, "format(locale, format, *args)");
            fragmentExclusiveOfferBinding9.txtExclusiveOfferMainCoins.setText(format3 + " Coins");
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding10 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding10);
            TextView textView2 = fragmentExclusiveOfferBinding10.txtExclusiveOfferStroke;
            SharedPrefs sharedPrefs2 = dialog.sharedPref;
            if (sharedPrefs2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                sharedPrefs2 = null;
            }
            // The title and its stroke copy both show OFFER_TITLE, so a change to that preference
            // updates both.
            textView2.setText(sharedPrefs2.getString("OFFER_TITLE"));
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding11 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding11);
            TextView textView3 = fragmentExclusiveOfferBinding11.txtExclusiveOffer;
            SharedPrefs sharedPrefs3 = dialog.sharedPref;
            if (sharedPrefs3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                sharedPrefs3 = null;
            }
            textView3.setText(sharedPrefs3.getString("OFFER_TITLE"));
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding12 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding12);
            // Only the two stroke copies switch to an outline paint, 10 pixels wide. Their plain
            // twins keep filled text.
            fragmentExclusiveOfferBinding12.txtExclusiveOfferStroke.getPaint().setStrokeWidth(10.0f);
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding13 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding13);
            fragmentExclusiveOfferBinding13.txtExclusiveOfferStroke.getPaint().setStyle(Paint.Style.STROKE);
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding14 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding14);
            fragmentExclusiveOfferBinding14.txtExclusiveOfferCoinsStroke.getPaint().setStrokeWidth(10.0f);
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding15 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding15);
            fragmentExclusiveOfferBinding15.txtExclusiveOfferCoinsStroke.getPaint().setStyle(Paint.Style.STROKE);
            // getOneTimePurchaseOfferDetails returns null for products that are not one-time
            // purchases. In that case the price view keeps whatever text it already had.
            ProductDetails.OneTimePurchaseOfferDetails info = offer.getOneTimePurchaseOfferDetails();
            if (info != null) {
                FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding16 = dialog.binding;
                Intrinsics.checkNotNull(fragmentExclusiveOfferBinding16);
                fragmentExclusiveOfferBinding16.txtExclusiveOfferPrice.setText(info.getFormattedPrice());
            }
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding17 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding17);
            // The close icon's listener gets only the dialog. The discount image and the get-now
            // text also get the billing offer.
            fragmentExclusiveOfferBinding17.imgCross.setOnClickListener(new ClickDispatcher(10, dialog));
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding18 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding18);
            fragmentExclusiveOfferBinding18.imgExclusiveOfferDiscount.setOnClickListener(new ClickActionListener(3, dialog, offer));
            FragmentExclusiveOfferBinding fragmentExclusiveOfferBinding19 = dialog.binding;
            Intrinsics.checkNotNull(fragmentExclusiveOfferBinding19);
            fragmentExclusiveOfferBinding19.txtExclusiveOfferGetNow.setOnClickListener(new DispatchClickListener(4, dialog, offer));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the discount as a percent string, in one of two modes picked by
     * SHOW_TAG_IN_PURCHASE. In both modes d comes from calcMaxPriceForCoins(price, coins).
     */
    public final String formatDiscount(double productPrice, int coins) {
        String str;
        SharedPrefs sharedPrefs = this.sharedPref;
        if (sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            sharedPrefs = null;
        }
        if (Intrinsics.areEqual(sharedPrefs.getString("SHOW_TAG_IN_PURCHASE"), "MORE")) {
            StringBuilder sBuilder = new StringBuilder("");
            int discount = getProductUtil().calcMaxPriceForCoins(productPrice, coins);
            // In "MORE" mode the integer d becomes d*100/(100-d), using integer division: d=20
            // gives 2000/80 = 25, so "25%", and d=50 gives "100%".
            sBuilder.append(((discount * 100) / (100 - discount)));
            sBuilder.append('%');
            str = sBuilder.toString();
        } else {
            StringBuilder sBuilder2 = new StringBuilder("");
            // Otherwise d is shown unchanged, so d=20 gives "20%".
            sBuilder2.append(getProductUtil().calcMaxPriceForCoins(productPrice, coins));
            sBuilder2.append('%');
            str = sBuilder2.toString();
        }
        return str;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.dialog_exclusive_offer, (ViewGroup) null, false);
        int i = R.id.img_bg_exclusive_offer;
        // The background image, the get-now image and the subscribe-and-view layout are only
        // checked for presence; the binding does not keep them.
        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_bg_exclusive_offer)) != null) {
            i = R.id.img_cross;
            ImageView imgCross = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_cross);
            if (imgCross != null) {
                i = R.id.img_exclusive_offer_discount;
                ImageView imgOfferDiscount = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_exclusive_offer_discount);
                if (imgOfferDiscount != null) {
                    i = R.id.img_exclusive_offer_get_now;
                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_exclusive_offer_get_now)) != null) {
                        i = R.id.layout_subscribe_and_view;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_subscribe_and_view)) != null) {
                            i = R.id.main_layout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.main_layout);
                            if (constraintLayout != null) {
                                i = R.id.progress_bar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                                if (progressBar != null) {
                                    i = R.id.txt_exclusive_offer;
                                    TextView txtOffer = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer);
                                    if (txtOffer != null) {
                                        i = R.id.txt_exclusive_offer_coins;
                                        TextView txtCoins = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_coins);
                                        if (txtCoins != null) {
                                            i = R.id.txt_exclusive_offer_coins_stroke;
                                            TextView txtCoinsStroke = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_coins_stroke);
                                            if (txtCoinsStroke != null) {
                                                i = R.id.txt_exclusive_offer_discount_percentage;
                                                TextView txtDiscountPercentage = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_discount_percentage);
                                                if (txtDiscountPercentage != null) {
                                                    i = R.id.txt_exclusive_offer_discount_tag;
                                                    TextView txtDiscountTag = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_discount_tag);
                                                    if (txtDiscountTag != null) {
                                                        i = R.id.txt_exclusive_offer_get_now;
                                                        TextView txtGetNow = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_get_now);
                                                        if (txtGetNow != null) {
                                                            i = R.id.txt_exclusive_offer_main_coins;
                                                            TextView txtMainCoins = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_main_coins);
                                                            if (txtMainCoins != null) {
                                                                i = R.id.txt_exclusive_offer_price;
                                                                TextView txtPrice = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_price);
                                                                if (txtPrice != null) {
                                                                    i = R.id.txt_exclusive_offer_stroke;
                                                                    TextView txtStroke = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_stroke);
                                                                    if (txtStroke != null) {
                                                                        i = R.id.txt_exclusive_offer_subscribe;
                                                                        TextView txtSubscribe = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_subscribe);
                                                                        if (txtSubscribe != null) {
                                                                            i = R.id.txt_exclusive_offer_view;
                                                                            TextView txtView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_exclusive_offer_view);
                                                                            if (txtView != null) {
                                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                                                                                // The root is cast to ConstraintLayout, so the
                                                                                // layout's top element must be one.
                                                                                this.binding = new FragmentExclusiveOfferBinding(constraintLayout2, imgCross, imgOfferDiscount, constraintLayout, progressBar, txtOffer, txtCoins, txtCoinsStroke, txtDiscountPercentage, txtDiscountTag, txtGetNow, txtMainCoins, txtPrice, txtStroke, txtSubscribe, txtView);
                                                                                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "getRoot(...)");
                                                                                view = constraintLayout2;
                                                                                return view;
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
        // getResourceName yields the full "package:id/entry" name of the first missing view, and
        // that name goes into the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each flow runs in the fragment's lifecycle scope and is suspended whenever the lifecycle
        // is below STARTED. The four coroutines run independently, so the order of launch does not
        // set the order in which data arrives.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new SpecialOfferMainFlow(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new SpecialOfferDetailsFlow(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new SpecialOfferCreateFlow(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new SpecialOfferPurchaseFlow(this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        WindowManager.LayoutParams attr;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE (1) removes the title bar. It must be requested before the dialog's
        // content is set, which is why it comes right after creation.
        dialog.requestWindowFeature(1);
        Window it = dialog.getWindow();
        if (it != null) {
            // A transparent ColorDrawable means only the inflated layout is drawn, with no default
            // window frame behind it.
            it.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            attr = window2.getAttributes();
        } else {
            attr = null;
        }
        if (attr != null) {
            // Gives the window the DialogFadeAnimation style for show and hide.
            attr.windowAnimations = R.style.DialogFadeAnimation;
        }
        // Taps outside the window no longer dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Returns the injected calculator, or throws UninitializedPropertyAccessException naming
     * productUtil while the field is unset.
     */
    public final PriceCalculator getProductUtil() {
        PriceCalculator priceCalculator = this.productUtil;
        if (priceCalculator != null) {
            return priceCalculator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("productUtil");
        return null;
    }
}
