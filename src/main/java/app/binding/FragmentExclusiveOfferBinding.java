/*
 * Keeps the exclusive offer dialog's views: the figure texts and their paired variants, the
 * discount image and texts, the price, the get-now text, the close image and the progress bar. Its
 * only method is the constructor, which stores what it is given.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds dialog_exclusive_offer, the special offer: its coin, view and subscriber figures, the
 * discount, the price and the get-now and close targets. ExclusiveOfferDialog looks the views up.
 */
public final class FragmentExclusiveOfferBinding {
    /**
     * The close target; the caller attaches the dismiss action here.
     */
    @NonNull
    public final ImageView imgCross;
    @NonNull
    public final ImageView imgExclusiveOfferDiscount;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView txtExclusiveOffer;
    /**
     * Each figure has a paired text (Coins with CoinsStroke, Offer with Stroke), and the caller
     * sets both of a pair.
     */
    @NonNull
    public final TextView txtExclusiveOfferCoins;
    @NonNull
    public final TextView txtExclusiveOfferCoinsStroke;
    @NonNull
    public final TextView txtExclusiveOfferDiscountPercentage;
    @NonNull
    public final TextView txtExclusiveOfferDiscountTag;
    /**
     * A TextView used as the purchase target; the caller attaches the buy action here.
     */
    @NonNull
    public final TextView txtExclusiveOfferGetNow;
    @NonNull
    public final TextView txtExclusiveOfferMainCoins;
    @NonNull
    public final TextView txtExclusiveOfferPrice;
    @NonNull
    public final TextView txtExclusiveOfferStroke;
    @NonNull
    public final TextView txtExclusiveOfferSubscribe;
    @NonNull
    public final TextView txtExclusiveOfferView;

    /**
     * The root is taken but not stored, and mainLayout is kept in its place. Thirteen TextViews in
     * a row mean a wrong order compiles and shows the wrong figure, so callers must follow this
     * sequence.
     */
    public FragmentExclusiveOfferBinding(ConstraintLayout root, ImageView imgCross,
            ImageView imgExclusiveOfferDiscount, ConstraintLayout mainLayout, ProgressBar progressBar,
            TextView txtExclusiveOffer, TextView txtExclusiveOfferCoins, TextView txtExclusiveOfferCoinsStroke,
            TextView txtExclusiveOfferDiscountPercentage, TextView txtExclusiveOfferDiscountTag,
            TextView txtExclusiveOfferGetNow, TextView txtExclusiveOfferMainCoins, TextView txtExclusiveOfferPrice,
            TextView txtExclusiveOfferStroke, TextView txtExclusiveOfferSubscribe, TextView txtExclusiveOfferView) {
        this.imgCross = imgCross;
        this.imgExclusiveOfferDiscount = imgExclusiveOfferDiscount;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.txtExclusiveOffer = txtExclusiveOffer;
        this.txtExclusiveOfferCoins = txtExclusiveOfferCoins;
        this.txtExclusiveOfferCoinsStroke = txtExclusiveOfferCoinsStroke;
        this.txtExclusiveOfferDiscountPercentage = txtExclusiveOfferDiscountPercentage;
        this.txtExclusiveOfferDiscountTag = txtExclusiveOfferDiscountTag;
        this.txtExclusiveOfferGetNow = txtExclusiveOfferGetNow;
        this.txtExclusiveOfferMainCoins = txtExclusiveOfferMainCoins;
        this.txtExclusiveOfferPrice = txtExclusiveOfferPrice;
        this.txtExclusiveOfferStroke = txtExclusiveOfferStroke;
        this.txtExclusiveOfferSubscribe = txtExclusiveOfferSubscribe;
        this.txtExclusiveOfferView = txtExclusiveOfferView;
    }
}
