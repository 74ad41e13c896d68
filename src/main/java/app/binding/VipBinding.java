/*
 * Keeps typed references to the VIP banner's two images and three figure texts, so a screen can
 * fill them in without looking them up by id. The constructor stores only what it is given.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds fragment_vip, the VIP perks banner: the daily bonus, auto play and discount figures and
 * the two daily images. VipFragment2 looks the views up.
 */
public final class VipBinding {
    @NonNull
    public final ImageView imgPremiumDaily1;
    @NonNull
    public final ImageView imgPremiumDaily2;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView txtAutoplayVideo;
    @NonNull
    public final TextView txtDailyBonus;
    @NonNull
    public final TextView txtDiscountAmount;

    /**
     * The first argument is not stored, so code that needs the banner's layout must read
     * rootLayout. Two ImageViews and three TextViews share types, so their order alone keeps each
     * field matched to its view.
     */
    public VipBinding(ConstraintLayout root, ImageView imgPremiumDaily1, ImageView imgPremiumDaily2,
            ConstraintLayout rootLayout, TextView txtAutoplayVideo, TextView txtDailyBonus, TextView txtDiscountAmount) {
        this.imgPremiumDaily1 = imgPremiumDaily1;
        this.imgPremiumDaily2 = imgPremiumDaily2;
        this.rootLayout = rootLayout;
        this.txtAutoplayVideo = txtAutoplayVideo;
        this.txtDailyBonus = txtDailyBonus;
        this.txtDiscountAmount = txtDiscountAmount;
    }
}
