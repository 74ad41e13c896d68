/*
 * One-minute countdown owned by VipFragment2 that, on expiry, sets the ad source to "WEB" and asks
 * a view model to show the banner. VipFragment2 creates and starts one in onResume and cancels it
 * in onPause, so it only finishes after a full uninterrupted minute.
 */
package app.premium2;

import android.os.CountDownTimer;

import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;

import app.banner.BannerType;
import app.prefs.SharedPrefs;

public final class PromotionTimer extends CountDownTimer {
    public final VipFragment2 fragment;

    /**
     * contentId picks the target: null means MainViewModel, otherwise DetailsViewModel. Reading
     * the lazy here may create the view model. Any exception, including an unassigned sharedPref,
     * is printed and swallowed.
     */
    public final void onFinish() {
        VipFragment2 vipFragment = fragment;
        vipFragment.getClass();
        try {
            SharedPrefs sharedPrefs = vipFragment.getSharedPref();
            BannerType bannerType = BannerType.PROMOTION;
            sharedPrefs.setAdSource("WEB");

            if (vipFragment.contentId == null)
                ((MainViewModel) vipFragment.mainViewModel.getValue()).showBanner();
            else
                ((DetailsViewModel) vipFragment.detailsViewModel.getValue()).showBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void onTick(long j) {}

    public PromotionTimer(VipFragment2 vipFragment2) {
        // 60000 ms total with 1000 ms ticks, so onTick runs about once per second but does
        // nothing.
        super(60000, 1000);
        fragment = vipFragment2;
    }
}
