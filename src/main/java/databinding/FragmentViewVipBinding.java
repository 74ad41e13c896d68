/*
 * Holds the VIP banner fragment's root and the bindings of its three banner includes, all set once
 * by the constructor.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DailyBonusBannerBinding;
import app.binding.StatusBinding;
import app.binding.VideoItemBinding;

/**
 * Binds fragment_view_vip, the VIP banner of the watch tab: its three banners (auto play, campaign
 * discount, daily bonus) shown in turn. VipFragment looks the views up.
 */
public final class FragmentViewVipBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final StatusBinding autoPlayBanner;
    /**
     * The discount banner uses VideoItemBinding, the same binding type as the Watch tab's player
     * include.
     */
    @NonNull
    public final VideoItemBinding discountBanner;
    @NonNull
    public final DailyBonusBannerBinding dailyBonusBanner;

    /**
     * root is taken from the last argument, rootLayout, not from the first one.
     */
    public FragmentViewVipBinding(ConstraintLayout root, StatusBinding autoPlayBanner, VideoItemBinding discountBanner,
            DailyBonusBannerBinding dailyBonusBanner, ConstraintLayout rootLayout) {
        this.root = rootLayout;
        this.autoPlayBanner = autoPlayBanner;
        this.discountBanner = discountBanner;
        this.dailyBonusBanner = dailyBonusBanner;
    }
}
