/*
 * Keeps typed references to the views of the first promotion banner, so code can fill in the
 * discount figures, update the minute and second switchers and react to taps on the purchase area.
 * The constructor only stores what it is given and does no lookup of its own. Every argument must
 * therefore already be the matching view, in the parameter order shown.
 */
package app.binding;

import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The first promotion banner (content_banner_1 in fragment_promotion); the banner is its own root.
 */
public final class PremiumPackBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView amountDiscount;
    /**
     * The purchase control is a ConstraintLayout, not a Button, so a click listener has to be set
     * on this layout for taps to register.
     */
    @NonNull
    public final ConstraintLayout btnPurchase;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final ConstraintLayout constraintLayout3;
    @NonNull
    public final ConstraintLayout contentBanner1;
    @NonNull
    public final AppCompatTextView labelDiscountTag;
    @NonNull
    public final AppCompatImageView labelDiscountTitle;
    /**
     * A TextSwitcher swaps between its two child views with an animation on each setText, so the
     * minute and second values change with a transition instead of a plain redraw.
     */
    @NonNull
    public final TextSwitcher minuteSwitcher;
    @NonNull
    public final AppCompatTextView percentText;
    @NonNull
    public final TextSwitcher secondSwitcher;

    /**
     * Several parameters share a type (five ConstraintLayouts, three AppCompatTextViews), so
     * passing them out of order still compiles and mixes up the fields without any error.
     */
    public PremiumPackBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView amountDiscount,
                                 @NonNull ConstraintLayout btnPurchase, @NonNull ConstraintLayout constraintLayout2,
                                 @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout contentBanner1,
                                 @NonNull AppCompatTextView labelDiscountTag, @NonNull AppCompatImageView labelDiscountTitle,
                                 @NonNull TextSwitcher minuteSwitcher, @NonNull AppCompatTextView percentText,
                                 @NonNull TextSwitcher secondSwitcher) {
        this.root = root;
        this.amountDiscount = amountDiscount;
        this.btnPurchase = btnPurchase;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.contentBanner1 = contentBanner1;
        this.labelDiscountTag = labelDiscountTag;
        this.labelDiscountTitle = labelDiscountTitle;
        this.minuteSwitcher = minuteSwitcher;
        this.percentText = percentText;
        this.secondSwitcher = secondSwitcher;
    }
}
