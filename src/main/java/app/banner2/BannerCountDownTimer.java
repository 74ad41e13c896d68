/*
 * Counts down one minute for a BannerFragment and does nothing on each tick. On finish it stores
 * PROMOTION as the banner type in the fragment's SharedPrefs, then calls showBanner on
 * MainViewModel when the fragment's argument is null and on DetailsViewModel otherwise.
 */
package app.banner2;

import android.os.CountDownTimer;

import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.banner.BannerType;
import app.prefs.SharedPrefs;

public final class BannerCountDownTimer extends CountDownTimer {
    public final BannerFragment owner;

    public BannerCountDownTimer(BannerFragment owner) {
        // 60000 ms in total with a 1000 ms interval, so onTick runs about once a second and
        // onFinish runs after 60 s.
        super(60000L, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onTick(long j) { }

    @Override
    public final void onFinish() {
        BannerFragment banner = owner;
        banner.getClass();

        // Any exception is printed and swallowed, including the one raised for an uninjected
        // sharedPref, so the timer callback still returns normally.
        try {
            // Store the promotion banner type
            SharedPrefs sharedPrefs = banner.sharedPref;
            if (sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                throw null;
            }
            BannerType bannerType = BannerType.PROMOTION;
            sharedPrefs.setBannerType("PROMOTION");

            // Call the showBanner method according to  the active viewModel
            if (banner.argument == null) {
                ((MainViewModel) banner.mainViewModel.getValue()).showBanner();
            } else {
                ((DetailsViewModel) banner.detailsViewModel.getValue()).showBanner();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
