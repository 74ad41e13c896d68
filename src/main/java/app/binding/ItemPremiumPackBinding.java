/*
 * Keeps one VIP plan row's views: the cards for the plan, discount and most-popular badges, and
 * the title and price texts. The constructor only stores what it is given, and getRoot returns the
 * row.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds item_premium_pack, one VIP plan row: its cards, badge and price texts. The root is also
 * the clickable container. PremiumPackAdapter looks the views up.
 */
public final class ItemPremiumPackBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * The badge cards are separate views from their texts, so a caller hides a badge by hiding its
     * card, not just its text.
     */
    @NonNull
    public final MaterialCardView cardDiscount;
    @NonNull
    public final MaterialCardView cardLayout;
    @NonNull
    public final MaterialCardView cardMostPopular;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView txtDiscount;
    /**
     * The main and monthly prices each have two texts (txtMainPrice with txtMonthlyMainPrice, and
     * txtMonthlyPrice), and a row fills them together.
     */
    @NonNull
    public final TextView txtMainPrice;
    @NonNull
    public final TextView txtMonthlyMainPrice;
    @NonNull
    public final TextView txtMonthlyPrice;
    @NonNull
    public final TextView txtMostPopular;
    @NonNull
    public final TextView txtPackTitle;

    /**
     * Six TextViews follow one another as positional arguments, so a wrong order shows one price
     * in another's place without a compile error.
     */
    public ItemPremiumPackBinding(ConstraintLayout root, MaterialCardView cardDiscount, MaterialCardView cardLayout,
            MaterialCardView cardMostPopular, ConstraintLayout container, TextView txtDiscount, TextView txtMainPrice,
            TextView txtMonthlyMainPrice, TextView txtMonthlyPrice, TextView txtMostPopular, TextView txtPackTitle) {
        this.root = root;
        this.cardDiscount = cardDiscount;
        this.cardLayout = cardLayout;
        this.cardMostPopular = cardMostPopular;
        this.container = container;
        this.txtDiscount = txtDiscount;
        this.txtMainPrice = txtMainPrice;
        this.txtMonthlyMainPrice = txtMonthlyMainPrice;
        this.txtMonthlyPrice = txtMonthlyPrice;
        this.txtMostPopular = txtMostPopular;
        this.txtPackTitle = txtPackTitle;
    }

    /**
     * Returns the row root, the view a list adapter holds as its item.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
