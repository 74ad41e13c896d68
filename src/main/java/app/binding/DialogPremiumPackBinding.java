/*
 * Holds final references to the views of the premium pack offer dialog, set once by the
 * constructor from views the caller has already found. Nothing here inflates or searches a layout,
 * so each field is right only if the caller passed the right view in its position. The constructor
 * takes every view of the layout but keeps only those a caller reads or writes later: the price
 * and discount texts, the two columns of the limits table, the purchase card, the close image, the
 * progress bar and mainLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds dialog_premium_pack, the lifetime pack offer: its price and discount texts, the regular
 * versus VIP limits table, the purchase card and the close image. PremiumPackDialog looks the
 * views up; the ones only laid out are not kept.
 */
public final class DialogPremiumPackBinding {
    /**
     * Purchase target; the caller attaches the buy action here, not to a TextView.
     */
    @NonNull
    public final MaterialCardView cardPurchaseNow;
    @NonNull
    public final ImageView imgCross;
    /**
     * Kept in place of the root parameter, which the constructor takes but does not store; code
     * that needs the dialog's content container reads this field.
     */
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView txtDiscountOnCampaign;
    @NonNull
    public final TextView txtPremiumAutoPlayVideo;
    /**
     * Each premium figure in the table has a regular counterpart below (txtRegularCampaignLimit,
     * txtRegularDailyBonus, txtRegularAutoPlayVideo), so the two columns are filled as pairs.
     */
    @NonNull
    public final TextView txtPremiumCampaignLimit;
    @NonNull
    public final TextView txtPremiumDailyBonus;
    @NonNull
    public final TextView txtPremiumPackDesc;
    @NonNull
    public final TextView txtPremiumPackDiscount;
    @NonNull
    public final TextView txtPremiumPackTitle;
    @NonNull
    public final TextView txtPremiumPrice;
    @NonNull
    public final TextView txtRegularAutoPlayVideo;
    @NonNull
    public final TextView txtRegularCampaignLimit;
    @NonNull
    public final TextView txtRegularDailyBonus;

    /**
     * Arguments are matched by position only, and many share a type, for example a dozen TextViews
     * in a row. Swapping two of them still compiles and simply shows text in the wrong place, so
     * callers must follow this parameter order exactly.
     */
    public DialogPremiumPackBinding(ConstraintLayout root, MaterialCardView cardPurchaseNow, ImageView imgCross,
            ImageView imgPremiumDialog, ImageView imgPremiumDialogCircle, LinearLayout layoutAds,
            LinearLayout layoutDailyAutoplayVideo, LinearLayout layoutPremiumFeatures, ConstraintLayout layoutPremiumItem,
            LinearLayout layoutPremiumPrice, LinearLayout layoutPremiumTitleAndDesc, ConstraintLayout mainLayout,
            ProgressBar progressBar, TextView txtDiscountOnCampaign, TextView txtPremiumAutoPlayVideo,
            TextView txtPremiumCampaignLimit, TextView txtPremiumDailyBonus, TextView txtPremiumPackDesc,
            TextView txtPremiumPackDiscount, TextView txtPremiumPackTitle, TextView txtPremiumPrice,
            TextView txtPremiumTitle, TextView txtRegularAutoPlayVideo, TextView txtRegularCampaignLimit,
            TextView txtRegularDailyBonus, ImageView viewAds, ImageView viewWithCircle) {
        this.cardPurchaseNow = cardPurchaseNow;
        this.imgCross = imgCross;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.txtDiscountOnCampaign = txtDiscountOnCampaign;
        this.txtPremiumAutoPlayVideo = txtPremiumAutoPlayVideo;
        this.txtPremiumCampaignLimit = txtPremiumCampaignLimit;
        this.txtPremiumDailyBonus = txtPremiumDailyBonus;
        this.txtPremiumPackDesc = txtPremiumPackDesc;
        this.txtPremiumPackDiscount = txtPremiumPackDiscount;
        this.txtPremiumPackTitle = txtPremiumPackTitle;
        this.txtPremiumPrice = txtPremiumPrice;
        this.txtRegularAutoPlayVideo = txtRegularAutoPlayVideo;
        this.txtRegularCampaignLimit = txtRegularCampaignLimit;
        this.txtRegularDailyBonus = txtRegularDailyBonus;
    }
}
