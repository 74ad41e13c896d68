/*
 * Holds the video chooser dialog's views: the root, a group over its main layout, a close image, a
 * progress bar, the video list, the channel title and the web view. The constructor stores each
 * argument unchanged and does no lookups, so whoever builds it must have found every view first.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The channel video chooser (dialog_choose_video): the page is loaded in webView, the videos found
 * there are listed in recyclerView.
 */
public final class ChooseVideoDialogBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Group grpMainLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView channelTitle;
    @NonNull
    public final WebView webView;

    /**
     * All seven parameters have distinct, unrelated types, so an out-of-order call fails to
     * compile instead of swapping views.
     */
    public ChooseVideoDialogBinding(ConstraintLayout root, Group grpMainLayout, ImageView closeButton, ProgressBar progressBar,
            RecyclerView recyclerView, TextView channelTitle, WebView webView) {
        this.root = root;
        this.grpMainLayout = grpMainLayout;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.channelTitle = channelTitle;
        this.webView = webView;
    }
}
