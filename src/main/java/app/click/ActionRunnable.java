/*
 * Holds one deferred UI action, chosen by an integer kind, with a target and a payload that are
 * cast to the types that kind expects, so callers can post it to a Handler. Kind 0 finishes the
 * star entrance of a RatingDialogFragment. Kind 1 passes a player state to listeners, and kind 2
 * sends a playback rate into the player WebView. Every other kind shows a message, throttled
 * through the static ClickGuard.lastClickTime that all these calls share.
 */
package app.click;

import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import android.content.Context;

import app.image.NavigationExtKt;
import app.pricing.ClickGuard;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge.YouTubePlayerBridgeCallbacks;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; target and payload must match that branch's casts, or run throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // the last star has settled: tilt it, enable the button and bind the star clicks
                RatingDialogFragment ratingDialog = (RatingDialogFragment) target;
                View starView = (LottieAnimationView) payload;
                FrameLayout rating5Holder = ratingDialog.rating5Holder;
                // The delayed transition must begin before the rotation changes, so that
                // ChangeTransform animates the tilt instead of letting it jump.
                TransitionManager.beginDelayedTransition(rating5Holder, new ChangeTransform());
                starView.setRotation(90.0F);
                ratingDialog.ready = true;
                View btnRate = ratingDialog.btnRate;
                btnRate.setEnabled(true);
                ConstraintLayout dialogLayout = ratingDialog.ratingDialog;
                // Swaps the holders' click listeners from the ones set in onCreateDialog to the
                // ones bound here, once the entrance has finished.
                RatingDialogFragment.bindClickListeners(ratingDialog, dialogLayout);
                return;
            }
            case 1: {
                YouTubePlayerBridgeCallbacks holder = (YouTubePlayerBridgeCallbacks) target;
                PlayerState playerState = (PlayerState) payload;
                // Each listener gets the same player instance and state, in the order getListeners
                // returns them.
                for (YouTubePlayerListener listener : holder.getListeners()) {
                    listener.onStateChange(holder.getInstance(), playerState);
                }
                return;
            }
            case 2: {
                WebView webView = (WebViewYouTubePlayer) target;
                PlaybackRate playbackRate = (PlaybackRate) payload;
                StringBuilder builder = new StringBuilder().append("javascript:setPlaybackRate(");
                float rate = 1.0F;
                // Ordinals map as 1 to 0.25, 2 to 0.5, 4 to 1.5 and 5 to 2.0; any other ordinal
                // keeps the default 1.0. For ordinal 4 the loaded URL is
                // "javascript:setPlaybackRate(1.5)".
                switch (playbackRate.ordinal()) {
                    case 1:
                        rate = 0.25F;
                        break;
                    case 2:
                        rate = 0.5F;
                        break;
                    case 4:
                        rate = 1.5F;
                        break;
                    case 5:
                        rate = 2.0F;
                        break;
                    default:
                        break;
                }
                webView.loadUrl(builder.append(rate).append(')').toString());
                return;
            }
            default: {
                Context activity = (Context) target;
                String message = (String) payload;
                // show the message at most once every two seconds (Link 3, Wallet 6, Create 8, Purchase 9)
                int throttled = 1;
                // Example: with lastClickTime at 10000 ms and now at 11500 ms, the gap of 1500 is
                // under 2000, so nothing shows and lastClickTime stays put; suppressed calls
                // therefore do not extend the wait.
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime >= 2000L) {
                    ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
                    throttled = 0;
                }
                if (throttled == 0) {
                    NavigationExtKt.showToast(activity, message);
                }
                return;
            }
        }
    }

    public ActionRunnable(int i, Object obj0, Object obj1) {
        super();
        this.kind = i;
        this.target = obj0;
        this.payload = obj1;
    }
}
