/*
 * Keeps two of the bonus banner's views: the banner's root layout and the bonus figure text.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the daily bonus banner of fragment_view_vip: textDesc is the banner's root, dailyBonusTitle
 * the bonus figure (txt_daily_bonus), as VipFragment names them.
 */
public final class DailyBonusBannerBinding {
    @NonNull
    public final ConstraintLayout textDesc;
    @NonNull
    public final TextView dailyBonusTitle;

    public DailyBonusBannerBinding(ConstraintLayout root, ImageView imgDailyBonusBanner, ImageView imgDailyBonusBannerIcon,
            ConstraintLayout layoutDailyBonus, ConstraintLayout rootLayout, TextView txtDailyBonus,
            TextView txtDailyBonusTitle) {
        // txtDailyBonus and txtDailyBonusTitle are both TextView, so passing them in swapped order
        // compiles and puts the figure in the title view.
        this.textDesc = rootLayout;
        this.dailyBonusTitle = txtDailyBonus;
    }
}
