/*
 * Holds the browser screen's views and can inflate them: a web view with an overlay view, a done
 * button, an autoplay image and a coin text. inflate builds the layout unattached and looks up
 * each required child by id. The first missing one stops the chain and is reported by its resource
 * name; otherwise all five are wrapped with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixmedor.get_sub.R;

/**
 * Binds activity_browser: the YouTube page, the overlay over it while a page loads, the done
 * button, the autoplay toggle and the coin balance.
 */
public final class BrowserBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView btnAutoplay;
    @NonNull
    public final MaterialButton btnDone;
    @NonNull
    public final AppCompatTextView textCoins;
    @NonNull
    public final View viewOverlay;
    @NonNull
    public final WebView webView;

    public BrowserBinding(
            ConstraintLayout rootLayout, ImageView btnAutoplay, MaterialButton btnDone, AppCompatTextView textCoins,
            View viewOverlay, WebView webView) {
        this.rootLayout = rootLayout;
        this.btnAutoplay = btnAutoplay;
        this.btnDone = btnDone;
        this.textCoins = textCoins;
        this.viewOverlay = viewOverlay;
        this.webView = webView;
    }

    @NonNull
    public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_browser, null, false);
        int id = R.id.btn_autoplay;
        // findChildViewById is generic here, so each result takes its variable's type without a
        // written cast. A view of another class under this id fails at this assignment with
        // ClassCastException.
        ImageView btnAutoplay = ViewBindings.findChildViewById(view, id);
        if (btnAutoplay != null) {
            id = R.id.btn_done;
            MaterialButton btnDone = ViewBindings.findChildViewById(view, id);
            if (btnDone != null) {
                id = R.id.text_coins;
                AppCompatTextView textCoins = ViewBindings.findChildViewById(view, id);
                if (textCoins != null) {
                    id = R.id.view_overlay;
                    View viewOverlay = ViewBindings.findChildViewById(view, id);
                    if (viewOverlay != null) {
                        id = R.id.web_view;
                        WebView webView = ViewBindings.findChildViewById(view, id);
                        if (webView != null) {
                            return new BrowserBinding((ConstraintLayout) view, btnAutoplay, btnDone, textCoins, viewOverlay, webView);
                        }
                    }
                }
            }
        }
        // id is the last one assigned before the failing lookup, so the message names exactly the
        // missing view, such as view_overlay when that lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
