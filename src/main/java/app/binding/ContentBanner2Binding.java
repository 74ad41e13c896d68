/*
 * Holds the views of a discount banner: the discount amount and tag, a coin icon, the main and
 * discounted prices, and two text switchers for minutes and seconds. Every parameter is marked
 * @NonNull and stored as is.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The second promotion banner (content_banner_2 in fragment_promotion); the banner is its own root.
 */
public final class ContentBanner2Binding {
    @NonNull
    public final AppCompatTextView amountDiscount;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView iconDiscountCoin;
    @NonNull
    public final AppCompatTextView labelDiscountTag;
    /**
     * As TextSwitchers, these show a new value through setText, which puts the text on the
     * switcher's next child and shows it with its in and out animations.
     */
    @NonNull
    public final TextSwitcher minuteSwitcher;
    @NonNull
    public final TextSwitcher secondSwitcher;
    @NonNull
    public final AppCompatTextView textDiscountPrice;
    @NonNull
    public final AppCompatTextView textMainPrice;

    public ContentBanner2Binding(@NonNull AppCompatTextView amountDiscount, @NonNull ConstraintLayout root,
                                 @NonNull ImageView iconDiscountCoin, @NonNull AppCompatTextView labelDiscountTag,
                                 @NonNull TextSwitcher minuteSwitcher, @NonNull TextSwitcher secondSwitcher,
                                 @NonNull AppCompatTextView textDiscountPrice, @NonNull AppCompatTextView textMainPrice) {
        this.amountDiscount = amountDiscount;
        this.root = root;
        this.iconDiscountCoin = iconDiscountCoin;
        this.labelDiscountTag = labelDiscountTag;
        this.minuteSwitcher = minuteSwitcher;
        this.secondSwitcher = secondSwitcher;
        this.textDiscountPrice = textDiscountPrice;
        this.textMainPrice = textMainPrice;
    }
}
