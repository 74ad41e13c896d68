/*
 * Shows one screenshot from imageUrl in a full-screen dialog. onCreateView checks that the layout
 * holds its nine required children but keeps only two of them in an ImagePairBinding;
 * onViewCreated loads the URL into the screenshot image and wires a tap that dismisses, and
 * onCreateDialog together with getTheme styles the window. imageUrl is written out in
 * onSaveInstanceState and read back in onCreate, so the same screenshot reloads after recreation.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixmedor.get_sub.R;

import app.binding.ImagePairBinding;
import app.image.ImageLoaders;

public final class ScreenshotDialog extends ListenerDialog {

    public static final int DEFAULT_POSITION = 0;

    public ImagePairBinding binding;
    /**
     * Assigned from outside before showing, or restored in onCreate.
     */
    public String imageUrl;

    public ScreenshotDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // When the saved state lacks the key, the two-argument getString returns the given
            // default instead of null.
            imageUrl = savedInstanceState.getString("_image_url_", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the layout's root must be a CardView for the cast below.
        View view = getLayoutInflater().inflate(R.layout.dialog_screenshot, null, false);
        // Each required child view is looked up in turn; the first missing one is reported by name
        int missingId = R.id.btn_close;
        AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (btnClose != null) {
            missingId = R.id.guideline_bottom;
            // The guidelines, icon, progress bar and caption are only checked for presence; they
            // are not kept in the binding.
            if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_bottom) != null) {
                missingId = R.id.guideline_end;
                if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_end) != null) {
                    missingId = R.id.guideline_start;
                    if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_start) != null) {
                        missingId = R.id.guideline_top;
                        if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_top) != null) {
                            missingId = R.id.icon_screenshot;
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_screenshot) != null) {
                                missingId = R.id.image_screenshot;
                                AppCompatImageView imageScreenshot = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_screenshot);
                                if (imageScreenshot != null) {
                                    missingId = R.id.progress_bar;
                                    if ((CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_bar) != null) {
                                        missingId = R.id.text_screenshot;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_screenshot) != null) {
                                            CardView root = (CardView) view;
                                            binding = new ImagePairBinding(root, btnClose, imageScreenshot);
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
        // missingId holds the first child that failed the lookup, so with no progress_bar the
        // message names that ID after the seven lookups before it succeeded.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Paired with onCreate's read under the same key.
        outState.putString("_image_url_", imageUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Any exception here is printed and swallowed, leaving the dialog up.
        try {

            AppCompatImageView imageScreenshot = binding.imageScreenshot;
            ImageLoaders.loadUrlImage(imageScreenshot, requireContext(), imageUrl);

            // Tapping this view closes the dialog, since outside touches are turned off in
            // onCreateDialog.
            binding.imageLeft.setOnClickListener(v -> dismiss());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested before any content is set, as the window requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) params.windowAnimations = R.style.DialogFadeAnimation;
        // Outside taps do not cancel the dialog; the listener set in onViewCreated dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Supplies the full-screen style; DialogFragment's default dialog creation builds the dialog
     * with this theme.
     */
    @Override
    public int getTheme() {
        return R.style.MyFullScreenDialog;
    }

}
