// Stand-in for Meta Audience Network's com.facebook.ads.InterstitialAd (audience-network-sdk is not
// served here): loadAd() reports at once (on the main thread) that the ad loaded; show() shows
// nothing and reports that the ad was closed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports success at once; the real SDK requests an ad first.
     */
    public void loadAd() {
        loaded = true;
        mainHandler.post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        mainHandler.post(() -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        return true;
    }
}
