/*
 * Shows a bottom-sheet dialog that loads the video URL it was built with into a WebView and lists
 * choices in a RecyclerView, reporting the one the user taps. onCreateView inflates the layout,
 * checks each required view and stores them in binding. onViewCreated then reads binding, so it
 * depends on that order. It wires a BrowserWebViewClient and a BrowserAppInterface to the WebView,
 * hooks the adapter's clicks back to this dialog, and starts the URL load. A click goes through
 * onItemClick to the optional listener, and the dialog then dismisses itself.
 */
package selectvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.VideoData;
import com.ixmedor.sub.presentation.browser.BrowserAppInterface;
import com.ixmedor.sub.presentation.browser.BrowserWebViewClient;

import app.binding.ChooseVideoDialogBinding;
import app.click.ClickDispatcher2;
import app.image.LifecycleExtKt;
import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ChooseVideoDialog extends HiltBottomSheetDialogFragment implements VideoChooserAdapter.ItemClickListener {
    
    public static final int DEFAULT_ITEM = 0;
    
    /**
     * A no-argument constructor still stores a "videoUrl" entry, holding null, so
     * requireArguments() in onViewCreated does not throw for a dialog built this way.
     */
    public ChooseVideoDialog() {
        this(null);
    }
    
    public ChooseVideoDialog(String videoUrl) {
        this.videoUrl = videoUrl;
        // Kept in the arguments too, which a recreated dialog gets back.
        Bundle arguments = new Bundle();
        arguments.putString("videoUrl", videoUrl);
        setArguments(arguments);
    }
    
    /**
     * Only the instance built by the constructor holds this value; onViewCreated reads the URL
     * from the arguments instead.
     */
    public final String videoUrl;
    
    /**
     * No shown method reads this field.
     */
    public SharedPrefs preferences;
    /**
     * Must be assigned before onViewCreated runs, or that method throws
     * UninitializedPropertyAccessException naming "chooseVideoAdapter".
     */
    public VideoChooserAdapter adapter;
    
    public BrowserWebViewClient browserViewClient;
    public BrowserAppInterface browserAppInterface;
    
    /**
     * Assigned only by onCreateView; any use before that fails with a NullPointerException.
     */
    public ChooseVideoDialogBinding binding;
    /**
     * Optional: when null, a tap only closes the dialog and the chosen VideoData is dropped.
     */
    public VideoSelectionListener listener;
    
    
    @Override
    public final int getTheme() {
        return R.style.BottomSheetDialog;
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflater argument is null-checked above but not used; the fragment's own inflater
        // builds the view with no parent and no attachment.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_choose_video, null, false);
        // id always holds the view currently being checked, so the exception below names the first
        // view that is missing.
        int id = R.id.grp_main_layout;
        Group group = (Group) ViewBindings.findChildViewById(inflate, R.id.grp_main_layout);
        if (group != null) {
            id = R.id.img_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_close);
            if (imageView != null) {
                id = R.id.img_youtube;
                // Views such as the YouTube image, header and instruction layouts are only checked
                // for presence and are not kept in the binding.
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_youtube)) != null) {
                    id = R.id.layout_header;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_header)) != null) {
                        id = R.id.layout_instruction;
                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_instruction)) != null) {
                            id = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                            if (progressBar != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                                if (recyclerView != null) {
                                    id = R.id.text_yt_link;
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_yt_link)) != null) {
                                        id = R.id.txt_title;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_title);
                                        if (textView != null) {
                                            id = R.id.view_top;
                                            if (((MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.view_top)) != null) {
                                                id = R.id.web_view;
                                                WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.web_view);
                                                if (webView != null) {
                                                    // The cast assumes dialog_choose_video has a
                                                    // ConstraintLayout as its root; a different root
                                                    // type would throw ClassCastException.
                                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                                    // The close ImageView goes in the binding's
                                                    // closeButton slot, which onViewCreated later reads.
                                                    this.binding = new ChooseVideoDialogBinding(root, group, imageView, progressBar, recyclerView, textView, webView);
                                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int ID into its
        // resource name for the message.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @Override
    public final void onItemClick(VideoData videoData) {
        // Copied to a local before the null check, so a single value is tested and called.
        VideoSelectionListener videoSelectionListener = this.listener;
        if (videoSelectionListener != null) {
            videoSelectionListener.onItemClick(videoData);
        }
        // Dismisses whether or not a listener was set.
        dismiss();
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new interface and client are created on every view creation, so a rebuilt view never
        // keeps the objects of an earlier one.
        this.browserAppInterface = new BrowserAppInterface();
        BrowserWebViewClient browserWebViewClient = new BrowserWebViewClient(this.binding.webView);
        this.browserViewClient = browserWebViewClient;
        BrowserAppInterface browserAppInterface = this.browserAppInterface;
        if (browserAppInterface != null) {
            // The client's listener must be this same interface instance that is exposed to page
            // JavaScript below.
            browserWebViewClient.listener = browserAppInterface;
            WebView webView = this.binding.webView;
            BrowserAppInterface browserAppInterface2 = this.browserAppInterface;
            if (browserAppInterface2 != null) {
                // Pages loaded in this WebView reach the interface's methods through a global
                // JavaScript object named "Android".
                webView.addJavascriptInterface(browserAppInterface2, "Android");
                BrowserWebViewClient browserWebViewClient2 = this.browserViewClient;
                if (browserWebViewClient2 != null) {
                    webView.setWebViewClient(browserWebViewClient2);
                    WebSettings settings = webView.getSettings();
                    settings.setLoadsImagesAutomatically(true);
                    settings.setJavaScriptEnabled(true);
                    settings.setUseWideViewPort(true);
                    // JavaScript and DOM storage are enabled while file access is disabled, so
                    // loaded pages can run scripts but not read local files through the WebView.
                    settings.setAllowFileAccess(false);
                    settings.setDomStorageEnabled(true);
                    settings.setJavaScriptCanOpenWindowsAutomatically(true);
                    // Initial scale 1 together with the wide viewport shows the page at its
                    // smallest zoom, so the whole width fits.
                    webView.setInitialScale(1);
                    // 0 is View.SCROLLBARS_INSIDE_OVERLAY, which draws scroll bars over the
                    // content without padding.
                    webView.setScrollBarStyle(0);
                    RecyclerView recyclerView = this.binding.recyclerView;
                    VideoChooserAdapter videoChooserAdapter = this.adapter;
                    if (videoChooserAdapter != null) {
                        recyclerView.setAdapter(videoChooserAdapter);
                        recyclerView.setHasFixedSize(true);
                        VideoChooserAdapter videoChooserAdapter2 = this.adapter;
                        if (videoChooserAdapter2 != null) {
                            // Routes the adapter's item taps to onItemClick above, which forwards
                            // the chosen VideoData and closes the dialog.
                            videoChooserAdapter2.itemClickListener = this;
                            this.binding.root.setOnTouchListener(new DisallowInterceptTouchListener());
                            // 10 is passed to ClickDispatcher2 as it stands, together with this
                            // dialog.
                            this.binding.closeButton.setOnClickListener(new ClickDispatcher2(10, this));
                            // The collector is tied to this fragment and given the STARTED state,
                            // so it depends on the lifecycle reaching that state.
                            LifecycleExtKt.launchWithRepeatOnLifecycle(this, Lifecycle.State.STARTED, new SelectVideoFlowCollector(this, null));
                            // Read from the arguments rather than the videoUrl field. A null URL
                            // leaves the WebView empty but the dialog otherwise set up.
                            String str = requireArguments().getString("videoUrl");
                            if (str != null) {
                                BrowserWebViewClient browserWebViewClient3 = this.browserViewClient;
                                if (browserWebViewClient3 != null) {
                                    // Loads through the client's own webView reference, which is
                                    // the binding's WebView passed in when the client was built.
                                    browserWebViewClient3.webView.loadUrl(str);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("browserViewClient");
                                    throw null;
                                }
                            }
                            return;
                        }
                        // Each throw branch below matches one null check above, running from the
                        // innermost check out to the outermost.
                        Intrinsics.throwUninitializedPropertyAccessException("chooseVideoAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("chooseVideoAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("browserViewClient");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("browserAppInterface");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("browserAppInterface");
        throw null;
    }
    
    public interface VideoSelectionListener {
        void onItemClick(VideoData videoData);
    }
}
