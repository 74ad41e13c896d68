// Stand-in (with AdmobRewardedAd) for the app's ad wrapper library, which is not in the tree: what
// the screens hear from the ad: it loaded, it failed to load, it was closed.
package ads;

import com.facebook.ads.AdError;

public interface RewardedAdListener {
    void onAdLoaded();

    void onAdFailed(AdError adError);

    void onAdClosed();
}
