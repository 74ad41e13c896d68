/*
 * Runs one of two deferred media actions chosen by the action code: code 0 plays a rating dialog's
 * star animation, and any other code sets the volume of a YouTube player web view through
 * JavaScript.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

public final class MediaActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    /**
     * Holds a star index for action 0 and a volume level otherwise; the constructor takes it
     * before the action code.
     */
    public final int volume;

    public MediaActionRunnable(int volume, int action, Object target) {
        this.action = action;
        this.target = target;
        this.volume = volume;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                RatingDialogFragment dialogFragment = (RatingDialogFragment) target;
                int v = volume;
                int star = RatingDialogFragment.NO_RATING;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");

                LottieAnimationView ratingView = dialogFragment.getRatingView(v);
                if (ratingView != null) {
                    // The listener is attached before playAnimation so it observes this run; with
                    // no view for the index nothing happens.
                    ratingView.addAnimatorListener(new StarAnimationListener(v, dialogFragment, ratingView));
                }
                if (ratingView != null) {
                    ratingView.playAnimation();
                }
                break;
            }
            default: {
                WebViewYouTubePlayer videoWebView = (WebViewYouTubePlayer) target;
                int v2 = volume;
                Intrinsics.checkNotNullParameter(videoWebView, "this$0");
                // The number is placed directly in the script, so a volume of 50 becomes
                // javascript:setVolume(50).
                videoWebView.loadUrl("javascript:setVolume(" + v2 + ")");
                break;
            }
        }
    }
}
