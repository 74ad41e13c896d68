/*
 * Keeps one coin pack card's views for the out-of-coins dialog: cost, discount, feature and reward
 * texts, the coin image, and two layouts.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One coin pack card of the out-of-coins dialog (item_dialog_coin).
 */
public final class ItemDialogCoinBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView amountCost;
    @NonNull
    public final TextView amountDiscount;
    @NonNull
    public final TextView amountFeature;
    @NonNull
    public final TextView amountReward;
    /**
     * A layout separate from root, so the caller can style or click the inner card apart from the
     * outer row.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final AppCompatImageView imageCoin;

    /**
     * The four amount TextViews are adjacent arguments of the same type, so their order alone
     * decides which value goes into which text.
     */
    public ItemDialogCoinBinding(ConstraintLayout root, TextView amountCost, TextView amountDiscount, TextView amountFeature,
            TextView amountReward, ConstraintLayout layout, AppCompatImageView imageCoin) {
        this.root = root;
        this.amountCost = amountCost;
        this.amountDiscount = amountDiscount;
        this.amountFeature = amountFeature;
        this.amountReward = amountReward;
        this.layout = layout;
        this.imageCoin = imageCoin;
    }
}
