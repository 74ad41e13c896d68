/*
 * Shows a purchase dialog for one boost pack, styled by the product's currency code and priced
 * from a Play Billing product. The dialog-fragment lifecycle drives it: onCreateDialog makes the
 * window bare and sets its fade animation, onCreateView inflates and binds the layout, and
 * onViewCreated fills in colours, labels, the discount tag and the price, then attaches three
 * click listeners. The discount tag comes from formatDiscount, which compares the pack quantity
 * with what PriceCalculator yields for the same price, using the tag mode from getTagVisibility.
 * Both injected fields are set in the base class's onAttach, so these helpers work only after the
 * fragment is attached.
 */
package app.boost2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.auth.ClickHandler;
import app.binding.BoostPackBinding;
import app.click.ActionClickListener;
import app.click.ClickDispatcher2;
import app.pricing.PriceCalculator;
import app.prefs.SharedPrefs;

public final class BoostPackDialog extends HiltFragmentBase {

    /**
     * Null until onCreateView binds every required view; each use in onViewCreated asserts it is
     * non-null again before touching it.
     */
    public BoostPackBinding binding;

    /**
     * Supplies the currency code, quantity, price and duration that drive both the styling and the
     * discount percentage.
     */
    public final ProductDto productDto;
    /**
     * Used only for the formatted price of its one-time purchase offer.
     */
    public final ProductDetails productDetails;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Injected during onAttach; read through getProductUtil, which throws while it is still unset.
     */
    @Inject
    public PriceCalculator productUtil;

    /**
     * Injected during onAttach; holds the flag that picks the "MORE" or "OFF" tag wording.
     */
    @Inject
    public SharedPrefs sharedPref;

    /**
     * Both arguments are mandatory; a null fails fast here instead of later inside onViewCreated.
     */
    public BoostPackDialog(ProductDto productDto, ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDto, "productDto");
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        this.productDto = productDto;
        this.productDetails = productDetails;
    }

    /**
     * Builds a tag such as "20% MORE" by comparing the pack quantity q with a base amount b that
     * PriceCalculator gives for the same price and duration. In MORE mode the percent is (q - b) *
     * 100 / b, otherwise (q - b) * 100 / q, both in integer arithmetic. Example: q = 1200, b =
     * 1000 gives 200 * 100 / 1000 = "20% MORE", or 200 * 100 / 1200 = "16% OFF" after truncation.
     * A zero b in MORE mode, or a zero q otherwise, throws ArithmeticException.
     */
    public final String formatDiscount(ProductDto productDto) {
        switch (productDto.getCurrency()) {
            case 2:
                if (Intrinsics.areEqual(getTagVisibility(), "MORE")) {
                    PriceCalculator calculator = getProductUtil();
                    // Views have no helper of their own, so the base is the price in coins divided
                    // by the view rate times the duration, truncated to int by the cast.
                    int baseViews = (int) (PriceCalculator.toCoinsFromUsd(productDto.getPrice()) / (calculator.getViewRate() * productDto.getViewDuration()));
                    return "" + (productDto.getQuantity() - baseViews) * 100 / baseViews + "% " + getTagVisibility();
                }
                // The OFF form divides by the pack quantity rather than the base, so the
                // percentage is a share of what the buyer receives.
                return "" + (productDto.getQuantity() - (int) (PriceCalculator.toCoinsFromUsd(productDto.getPrice()) / (getProductUtil().getViewRate() * productDto.getViewDuration()))) * 100 / productDto.getQuantity() + "% " + getTagVisibility();
            case 3:
                if (Intrinsics.areEqual(getTagVisibility(), "MORE")) {
                    // Subscriber base comes from the calculator for the same coin budget and
                    // duration.
                    int baseSubscribers = getProductUtil().calcSubscribersForBudget(PriceCalculator.toCoinsFromUsd(productDto.getPrice()), productDto.getViewDuration());
                    return "" + (productDto.getQuantity() - baseSubscribers) * 100 / baseSubscribers + "% " + getTagVisibility();
                }
                return "" + (productDto.getQuantity() - getProductUtil().calcSubscribersForBudget(PriceCalculator.toCoinsFromUsd(productDto.getPrice()), productDto.getViewDuration())) * 100 / productDto.getQuantity() + "% " + getTagVisibility();
            case 4:
                if (Intrinsics.areEqual(getTagVisibility(), "MORE")) {
                    // Like base comes from the calculator in the same way.
                    int baseLikes = getProductUtil().calcLikesForBudget(PriceCalculator.toCoinsFromUsd(productDto.getPrice()), productDto.getViewDuration());
                    return "" + (productDto.getQuantity() - baseLikes) * 100 / baseLikes + "% " + getTagVisibility();
                }
                return "" + (productDto.getQuantity() - getProductUtil().calcLikesForBudget(PriceCalculator.toCoinsFromUsd(productDto.getPrice()), productDto.getViewDuration())) * 100 / productDto.getQuantity() + "% " + getTagVisibility();
            // Every currency other than 2, 3 and 4, including 5, is priced as comments here.
            default:
                if (Intrinsics.areEqual(getTagVisibility(), "MORE")) {
                    int baseComments = getProductUtil().calcCommentsForBudget(PriceCalculator.toCoinsFromUsd(productDto.getPrice()), productDto.getViewDuration());
                    return "" + (productDto.getQuantity() - baseComments) * 100 / baseComments + "% " + getTagVisibility();
                }
                return "" + (productDto.getQuantity() - getProductUtil().calcCommentsForBudget(PriceCalculator.toCoinsFromUsd(productDto.getPrice()), productDto.getViewDuration())) * 100 / productDto.getQuantity() + "% " + getTagVisibility();
        }
    }

    /**
     * Returns "MORE" only when the stored flag is exactly "MORE"; any other value, including an
     * absent one, gives "OFF".
     */
    public final String getTagVisibility() {
        SharedPrefs sharedPrefs = this.sharedPref;
        if (sharedPrefs != null) {
            return !Intrinsics.areEqual(sharedPrefs.getString("SHOW_TAG_IN_PURCHASE"), "MORE") ? "OFF" : "MORE";
        } else {
            // This call always throws; the following throw only satisfies the compiler that the
            // method cannot fall through.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflates with the fragment's own inflater, which the base class clones into the Hilt
        // context wrapper; the passed inflater is only null-checked, and nothing is attached to a
        // parent here.
        View rootView = getLayoutInflater().inflate(R.layout.dialog_boost_pack, null, false);
        // id is reassigned before each lookup, so when one lookup fails it still holds that view's
        // id for the error message.
        int id = R.id.card_boost_pack;
        MaterialCardView cardBoostPack = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
        if (cardBoostPack != null) {
            id = R.id.card_cross;
            MaterialCardView cardCross = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardCross != null) {
                id = R.id.img_boost_discount;
                ImageView imgBoostDiscount = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgBoostDiscount != null) {
                    id = R.id.img_boost_get_now;
                    ImageView imgBoostGetNow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgBoostGetNow != null) {
                        id = R.id.img_boost_pack;
                        ImageView imgBoostPack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imgBoostPack != null) {
                            id = R.id.img_cross;
                            ImageView imgCross = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imgCross != null) {
                                id = R.id.txt_boost_count;
                                TextView txtBoostCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txtBoostCount != null) {
                                    id = R.id.txt_boost_discount;
                                    TextView txtBoostPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txtBoostPercent != null) {
                                        id = R.id.txt_boost_get_now;
                                        TextView txtBoostGetNow = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txtBoostGetNow != null) {
                                            id = R.id.txt_boost_pack;
                                            TextView txtBoostPack = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (txtBoostPack != null) {
                                                id = R.id.txt_boost_pack_title;
                                                TextView txtBoostPackTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (txtBoostPackTitle != null) {
                                                    id = R.id.txt_boost_price;
                                                    TextView txtBoostPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (txtBoostPrice != null) {
                                                        // The layout root must be a ConstraintLayout; any
                                                        // other root type fails with a ClassCastException.
                                                        ConstraintLayout layout = (ConstraintLayout) rootView;
                                                        this.binding = new BoostPackBinding(layout, cardBoostPack, cardCross, imgBoostGetNow, imgBoostPack, imgCross, txtBoostCount, txtBoostPercent, txtBoostGetNow, txtBoostPack, txtBoostPrice);
                                                        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                                                        return layout;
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

        // Reached only when one of the lookups above returned null; the message names the missing
        // view by its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Any exception below is printed and swallowed, so a failure partway leaves the later
        // steps undone; a zero division in formatDiscount, for example, leaves the price and all
        // listeners unset.
        try {
            // Each known currency gets its own close icon, pack artwork, button image, card and
            // text colours, title and unit label.
            switch (productDto.getCurrency()) {
                case 2: {
                    BoostPackBinding viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.imgCross.setImageResource(R.drawable.ic_boost_view_cross);
                    viewBinding.imgBoostPack.setImageResource(R.drawable.bg_boost_view);
                    viewBinding.imgBoostGetNow.setImageResource(R.drawable.bg_boost_view_get_now);
                    viewBinding.cardBoostPack.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_view));
                    viewBinding.txtBoostDiscount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_discount_view));
                    viewBinding.txtBoostPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_price_view));
                    viewBinding.txtBoostPack.setText("View Pack");
                    viewBinding.txtBoostCount.setText(this.productDto.getQuantity() + " Views");
                    break;
                }
                case 3: {
                    BoostPackBinding viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.imgCross.setImageResource(R.drawable.ic_boost_subscribe_cross);
                    viewBinding.imgBoostPack.setImageResource(R.drawable.bg_boost_subscribe);
                    viewBinding.imgBoostGetNow.setImageResource(R.drawable.bg_boost_subscribe_get_now);
                    viewBinding.cardBoostPack.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_subscribe));
                    viewBinding.txtBoostDiscount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_discount_subscribe));
                    viewBinding.txtBoostPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_price_subscribe));
                    viewBinding.txtBoostPack.setText("Subscribe Pack");
                    viewBinding.txtBoostCount.setText(this.productDto.getQuantity() + " Subs");
                    break;
                }
                case 4: {
                    BoostPackBinding viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.imgCross.setImageResource(R.drawable.ic_boost_like_cross);
                    viewBinding.imgBoostPack.setImageResource(R.drawable.bg_boost_like);
                    viewBinding.imgBoostGetNow.setImageResource(R.drawable.bg_boost_like_get_now);
                    viewBinding.cardBoostPack.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_like));
                    viewBinding.txtBoostDiscount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_discount_like));
                    viewBinding.txtBoostPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_price_like));
                    viewBinding.txtBoostPack.setText("Like Pack");
                    viewBinding.txtBoostCount.setText(this.productDto.getQuantity() + " Likes");
                    break;
                }
                case 5: {
                    BoostPackBinding viewBinding = this.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.imgCross.setImageResource(R.drawable.ic_boost_comment_cross);
                    viewBinding.imgBoostPack.setImageResource(R.drawable.bg_boost_comment);
                    viewBinding.imgBoostGetNow.setImageResource(R.drawable.bg_boost_comment_get_now);
                    viewBinding.cardBoostPack.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_comment));
                    viewBinding.txtBoostDiscount.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_discount_comment));
                    viewBinding.txtBoostPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_boost_pack_price_comment));
                    viewBinding.txtBoostPack.setText("Comment Pack");
                    viewBinding.txtBoostCount.setText(this.productDto.getQuantity() + " Comments");
                    break;
                }
                // Unknown currencies keep the inflated layout's own images, colours and texts, but
                // still get a discount, a price and listeners below.
                default:
                    break;
            }

            BoostPackBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // Runs for every currency, so formatDiscount's default branch handles codes with no
            // styling case.
            currentBinding.txtBoostDiscount.setText(this.formatDiscount(this.productDto));
            // Play Billing returns no one-time offer for products not sold as one-time purchases;
            // the price text then stays as inflated.
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = this.productDetails.getOneTimePurchaseOfferDetails();
            if (offerDetails != null) {
                currentBinding = this.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.txtBoostPrice.setText(offerDetails.getFormattedPrice());
            }

            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // The close card and both "get now" views each get a listener built with this dialog
            // and its own int code.
            currentBinding.cardCross.setOnClickListener(new ActionClickListener(this, 7));
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.imgBoostGetNow.setOnClickListener(new ClickHandler(6, this));
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.txtBoostGetNow.setOnClickListener(new ClickDispatcher2(9, this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds on the platform dialog and changes only its window.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before any content is added, so it comes right after
        // creation.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            // A colour value of zero is fully transparent, so the layout's card is all that shows
            // of the window.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // The window is looked up again; without a window, or without its attributes, the fade
        // animation is simply skipped.
        window = dialog.getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogFadeAnimation;
        }

        // Taps outside do not dismiss, so the dialog closes only through its own controls or the
        // back action.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Throws if called before onAttach has injected the calculator, which makes formatDiscount
     * usable only after attach.
     */
    public final PriceCalculator getProductUtil() {
        PriceCalculator calculator = this.productUtil;
        if (calculator != null) {
            return calculator;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("productUtil");
            throw null;
        }
    }
}
