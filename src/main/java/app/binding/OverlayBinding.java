/*
 * Holds typed references to the views of the overlay bar so callers need not look each one up by
 * id. bind() searches below the given root for each required child in a fixed order and stops at
 * the first one that is missing. In that case it throws a NullPointerException that names the
 * missing resource. Only when all seven children are found does it build the binding, with the
 * root itself cast to LinearLayout. The constructor only stores what it is given, so it can also
 * take views found some other way.
 */
package app.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;

/**
 * Binds content_screen_overlay, the bar ScreenOverlayService draws over the YouTube app: reward,
 * coins, autoplay toggle and the watch-time countdown.
 */
public final class OverlayBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView imgAutoplay;
    @NonNull
    public final TextView txtAutoplay;
    @NonNull
    public final TextView txtReward;
    @NonNull
    public final TextView txtTimer;
    @NonNull
    public final TextView txtUserCoin;
    @NonNull
    public final View view;
    @NonNull
    public final LinearLayout viewOverlay;

    public OverlayBinding(@NonNull LinearLayout root, @NonNull ImageView imgAutoplay, @NonNull TextView txtAutoplay,
                          @NonNull TextView txtReward, @NonNull TextView txtTimer, @NonNull TextView txtUserCoin,
                          @NonNull View view, @NonNull LinearLayout viewOverlay) {
        this.root = root;
        this.imgAutoplay = imgAutoplay;
        this.txtAutoplay = txtAutoplay;
        this.txtReward = txtReward;
        this.txtTimer = txtTimer;
        this.txtUserCoin = txtUserCoin;
        this.view = view;
        this.viewOverlay = viewOverlay;
    }

    /**
     * The id variable is reassigned just before each lookup, so when a chain of checks fails, id
     * still holds the view that was not found, and the exception after the chain reports that one.
     * For example, if txt_timer is absent, the message names txt_timer and not img_autoplay. The
     * lookup skips the root itself and searches only below it.
     */
    @NonNull
    public static OverlayBinding bind(@NonNull View rootView) {
        int id = R.id.img_autoplay;
        ImageView imgAutoplay = ViewBindings.findChildViewById(rootView, id);
        if (imgAutoplay != null) {
            id = R.id.txt_autoplay;
            TextView txtAutoplay = ViewBindings.findChildViewById(rootView, id);
            if (txtAutoplay != null) {
                id = R.id.txt_reward;
                TextView txtReward = ViewBindings.findChildViewById(rootView, id);
                if (txtReward != null) {
                    id = R.id.txt_timer;
                    TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
                    if (txtTimer != null) {
                        id = R.id.txt_user_coin;
                        TextView txtUserCoin = ViewBindings.findChildViewById(rootView, id);
                        if (txtUserCoin != null) {
                            id = R.id.view;
                            View view = ViewBindings.findChildViewById(rootView, id);
                            if (view != null) {
                                id = R.id.view_overlay;
                                LinearLayout viewOverlay = ViewBindings.findChildViewById(rootView, id);
                                if (viewOverlay != null) {
                                    // The cast assumes the layout's root is a LinearLayout, and
                                    // any other root type throws ClassCastException here even when
                                    // every child was found.
                                    return new OverlayBinding((LinearLayout) rootView, imgAutoplay, txtAutoplay,
                                            txtReward, txtTimer, txtUserCoin, view, viewOverlay);
                                }
                            }
                        }
                    }
                }
            }
        }
        Resources resources = rootView.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    }
}
