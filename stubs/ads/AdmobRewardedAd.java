// Stand-in for the app's ad wrapper library (not in the tree), which loads an Audience Network
// interstitial and tells its listener. Over the Audience Network stand-in: load() reports
// onAdLoaded at once; interstitialAd.show() shows nothing and reports onAdClosed.
package ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdmobRewardedAd {
    private final Context context;
    public RewardedAdListener listener;
    public InterstitialAd interstitialAd;

    public AdmobRewardedAd(Context context) {
        this.context = context;
    }

    public void load() {
        InterstitialAd ad = new InterstitialAd(context, "interstitial");
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                interstitialAd = ad;
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onInterstitialDismissed(Ad dismissed) {
                interstitialAd = null;
                if (listener != null) listener.onAdClosed();
            }
        });
        ad.loadAd();
    }
}
