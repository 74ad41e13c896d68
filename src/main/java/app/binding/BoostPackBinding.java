/*
 * Holds the boost offer dialog's views as final fields: two cards, three images and five texts.
 * The constructor copies each view argument into the field of the same name and does no lookups or
 * checks of its own.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds dialog_boost_pack, the one-pack boost offer: its card, images, texts and close card.
 * BoostPackDialog looks the views up; txt_boost_discount is kept as txtBoostDiscount.
 */
public final class BoostPackBinding {
    @NonNull
    public final MaterialCardView cardBoostPack;
    @NonNull
    public final MaterialCardView cardCross;
    @NonNull
    public final ImageView imgBoostGetNow;
    @NonNull
    public final ImageView imgBoostPack;
    @NonNull
    public final ImageView imgCross;
    @NonNull
    public final TextView txtBoostCount;
    @NonNull
    public final TextView txtBoostDiscount;
    @NonNull
    public final TextView txtBoostGetNow;
    @NonNull
    public final TextView txtBoostPack;
    @NonNull
    public final TextView txtBoostPrice;

    /**
     * The parameters after root run in alphabetical id order: cards, then images, then texts. Five
     * texts of one type follow each other, so a swap among them still compiles.
     */
    public BoostPackBinding(ConstraintLayout root, MaterialCardView cardBoostPack, MaterialCardView cardCross,
            ImageView imgBoostGetNow, ImageView imgBoostPack, ImageView imgCross, TextView txtBoostCount,
            TextView txtBoostDiscount, TextView txtBoostGetNow, TextView txtBoostPack, TextView txtBoostPrice) {
        this.cardBoostPack = cardBoostPack;
        this.cardCross = cardCross;
        this.imgBoostGetNow = imgBoostGetNow;
        this.imgBoostPack = imgBoostPack;
        this.imgCross = imgCross;
        this.txtBoostCount = txtBoostCount;
        this.txtBoostDiscount = txtBoostDiscount;
        this.txtBoostGetNow = txtBoostGetNow;
        this.txtBoostPack = txtBoostPack;
        this.txtBoostPrice = txtBoostPrice;
    }
}
