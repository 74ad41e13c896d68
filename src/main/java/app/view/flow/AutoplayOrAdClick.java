/*
 * Handles two buttons of the view fragment with one listener, chosen by kind: 0 toggles autoplay,
 * and any other value starts an interstitial ad load behind a loading dialog. Both branches act
 * through the fragment and end by logging an analytics event.
 */
package app.view.flow;

import android.app.Dialog;
import android.view.View;

import com.ixmedor.sub.presentation.view.ViewFragment;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.SharedPrefs;

public final class AutoplayOrAdClick implements View.OnClickListener {
    public final int kind;
    public final ViewFragment fragment;

    public AutoplayOrAdClick(ViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ViewFragment viewFragment = fragment;
                int flag = ViewFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(viewFragment, "this$0");
                boolean autoPlay = viewFragment.getSharedPref().isAutoPlay();
                int videoFlag = 0;
                // An autoplay count of zero or less forces autoplay off instead of toggling it;
                // for example, a count of 0 takes the videoFlag 1 branch even if autoplay was
                // already off.
                if (viewFragment.getSharedPref().getAutoplayCount() <= 0) {
                    videoFlag = 1;
                }
                if (videoFlag == 1) {
                    viewFragment.getSharedPref().setAutoPlay(false);
                    viewFragment.setAutoPlayToggle(false);
                    // When autoplay is forced off, unsubscribed users also trigger a refresh on
                    // the main view model.
                    if (!viewFragment.getSharedPref().isSubscribed()) {
                        viewFragment.getMainViewModel().triggerRefresh();
                    }
                } else if (videoFlag == 0) {
                    SharedPrefs sharedPref = viewFragment.getSharedPref();
                    // Otherwise the stored setting is flipped, so true becomes false. The toggle
                    // is set to the same value, so the stored setting and the toggle match.
                    boolean value = !autoPlay;
                    sharedPref.setAutoPlay(value);
                    viewFragment.setAutoPlayToggle(value);
                }
                viewFragment.getAnalytics().logEvent("View_Frag_Autoplay");
                break;
            }
            default: {
                ViewFragment viewFragment = fragment;
                int flag = ViewFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(viewFragment, "this$0");
                // The reward button is disabled before the ad loads and stays disabled until other
                // code enables it.
                viewFragment.setRewardButtonEnabled(false);
                Dialog mLoadingDialog = viewFragment.mLoadingDialog;
                // If the loading dialog was never assigned, the handler throws here, after the
                // button has already been disabled.
                if (mLoadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                }
                mLoadingDialog.show();
                viewFragment.getInterstitialAd().load();
                viewFragment.getAnalytics().logEvent("View_Frag_Admob");
                break;
            }
        }
    }
}
