/*
 * Handles two fragment buttons, chosen by kind. 0 marks the service as unbound, refetches the
 * campaign and logs a refresh event. Any other value resumes playback, either in the in-fragment
 * YouTube player or in the background.
 */
package app.view.flow;

import android.view.View;

import com.ixmedor.sub.presentation.view.ViewFragment;

import kotlin.jvm.internal.Intrinsics;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public final class RefreshOrAdClick implements View.OnClickListener {
    public final int kind;
    public final ViewFragment fragment;

    public RefreshOrAdClick(ViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ViewFragment viewFragment = this.fragment;
                int index = ViewFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(viewFragment, "this$0");
                viewFragment.isServiceBound = false;
                viewFragment.getViewModel().fetchCampaign(false);
                viewFragment.getAnalytics().logEvent("View_Frag_Refresh");
                break;
            }

            default: {
                ViewFragment viewFragment = this.fragment;
                int index = ViewFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(viewFragment, "this$0");
                // With no saved player state, the in-fragment player is resumed, and nothing
                // happens if that player is still null. With a saved state, playback goes to the
                // background path instead.
                if (this.fragment.lastPlayerState == null) {
                    YouTubePlayer startPlayer = this.fragment.mYouTubePlayer;
                    if (startPlayer != null) {
                        startPlayer.play();
                    }
                } else {
                    this.fragment.startBackgroundPlayback();
                }
            }
        }
    }
}
