/*
 * Shows a non-cancelable alert with an error icon, a title, a message, and positive and negative
 * buttons, whose texts are supplied through setContent. The four strings are written to the bundle
 * in onSaveInstanceState and read back in onCreate, so they are available when onCreateDialog
 * builds the dialog after recreation. Button taps go through PositiveClickListener and
 * NegativeClickListener, which report to the inherited selectionListener. If any of the four
 * strings is still null when saving or building, an uninitialized-property exception is thrown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixmedor.get_sub.R;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDialog extends ListenerDialog {

    public static final int DEFAULT_CODE = 0;

    /**
     * These fields are null until setContent runs or onCreate restores them, and all four must be
     * non-null before the dialog is built or its state saved.
     */
    public String title;
    public String message;
    public String positiveBtnText;
    public String negativeBtnText;

    /**
     * Only message is checked for null here. A null title or button text is accepted but later
     * makes onSaveInstanceState or onCreateDialog throw.
     */
    public final void setContent(String title,
                                 String message,
                                 String positiveBtnText,
                                 String negativeBtnText) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.message = message;
        this.positiveBtnText = positiveBtnText;
        this.negativeBtnText = negativeBtnText;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so the saved strings replace
        // whatever setContent set earlier.
        if (savedInstanceState != null) {
            this.title = String.valueOf(savedInstanceState.getString("_title_"));
            this.message = String.valueOf(savedInstanceState.getString("_message_"));
            this.positiveBtnText = String.valueOf(savedInstanceState.getString("_positive_btn_"));
            this.negativeBtnText = String.valueOf(savedInstanceState.getString("_negative_btn_"));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Each field is checked in turn, starting with title, and stored under its key. The first
        // null field throws, and super.onSaveInstanceState runs only after all four are stored.
        String title = this.title;
        if (title != null) {
            savedInstanceState.putString("_title_", title);
            String message = this.message;
            if (message != null) {
                savedInstanceState.putString("_message_", message);
                String positiveBtnText = this.positiveBtnText;
                if (positiveBtnText != null) {
                    savedInstanceState.putString("_positive_btn_", positiveBtnText);
                    String negativeBtnText = this.negativeBtnText;
                    if (negativeBtnText != null) {
                        savedInstanceState.putString("_negative_btn_", negativeBtnText);
                        super.onSaveInstanceState(savedInstanceState);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("negativeBtnText");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("positiveBtnText");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("message");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle args) {
        Dialog it = null;
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            MaterialAlertDialogBuilder darkTheme = new MaterialAlertDialogBuilder(fragmentActivity, R.style.DialogTheme);
            String title = this.title;
            if (title != null) {
                darkTheme.setTitle(title);
                // getContext() can return null, in which case setIcon receives null and the dialog
                // shows no icon.
                Context context = this.getContext();
                Drawable icon = null;
                if (context != null) {
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_error_state);
                }
                darkTheme.setIcon(icon);
                String message = this.message;
                if (message != null) {
                    // Because of setCancelable(false), a back press or an outside tap does not
                    // close the dialog; the buttons are the way out.
                    darkTheme.setMessage(message)
                            .setCancelable(false);
                    String positiveBtnText = this.positiveBtnText;
                    if (positiveBtnText != null) {
                        // The positive button calls onUnselected through PositiveClickListener,
                        // while the negative button calls onSelected through
                        // NegativeClickListener.
                        MaterialAlertDialogBuilder positiveBuilder = darkTheme.setPositiveButton(positiveBtnText, new PositiveClickListener(this));
                        String negativeBtnText = this.negativeBtnText;
                        if (negativeBtnText != null) {
                            MaterialAlertDialogBuilder alertDialog = positiveBuilder.setNegativeButton(negativeBtnText, new NegativeClickListener(this));
                            // Setting the method to return as sure there is activity
                            it = alertDialog.create();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("negativeBtnText");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("positiveBtnText");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("message");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("title");
            }
        }
        // Fails when there is no activity to build the dialog on
        if (it == null) {
            // Reached only when there is no activity, because every other path either creates the
            // dialog or has already thrown.
            throw new IllegalStateException(
                    this.getString(R.string.msg_activity_not_found)
            );
        }
        return it;
    }
}
