/*
 * Base DialogFragment that carries public listener fields for screens to set and offers other
 * names for show and dismiss. Its one behaviour of its own is in onDismiss: after the framework
 * handles the dismissal, the dismiss listener is called 500 ms later on the main thread. That
 * delayed call is how a ChainDismissListener shows the next dialog of a DialogChain.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

public class ListenerDialog extends DialogFragment {

    public CompleteListener completeListener;

    public ConfirmListener confirmListener;

    public CancelListener cancelListener;

    public ResultCallback resultCallback;
    /**
     * Read only when the delayed runnable fires. A listener set or cleared within 500 ms of the
     * dismissal therefore still takes effect.
     */
    public DismissListener dismissListener;

    public ListenerDialog.SelectionListener selectionListener;


    public ValueCallback valueCallback;
    public SelectCallback selectCallback;

    public ListenerDialog.ActionListener actionListener;

    /** Closes the dialog; allowStateLoss picks dismissAllowingStateLoss over dismiss. */
    public final void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** dismissDialog under the other name the screens call. */
    public final void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissDialog(allowStateLoss, fromOnDismiss);
    }

    /** show under the name the screens call. */
    public final void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** completeListener under the name the bonus chain sets. */
    public CompleteListener getClickListener() {
        return completeListener;
    }

    /**
     * Writes completeListener itself, so setting it under either name replaces the other.
     */
    public void setClickListener(CompleteListener clickListener) {
        this.completeListener = clickListener;
    }

    /** dismissListener under the name the bonus chain sets. */
    public DismissListener getChainListener() {
        return dismissListener;
    }

    /**
     * Writes dismissListener, the field onDismiss reads, so this replaces any listener set
     * directly.
     */
    public void setChainListener(DismissListener chainListener) {
        this.dismissListener = chainListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // DialogFragment finishes its own dismissal first. The listener call is posted rather than
        // made inline, so it runs only after this method returns.
        super.onDismiss(dialog);
        // 500 ms after super.onDismiss, tells the dismiss listener (a chain shows its next dialog).
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The null check runs when the runnable fires, so a dialog with no listener simply
            // ends.
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }, 500L);
    }

    public static final int DEFAULT_VALUE = 0;

    public interface CompleteListener {
        void onComplete();
    }

    public interface ConfirmListener {
        void onConfirm(ProductDetails result);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface SelectionListener {

        void onSelected(MessageDialog messageDialog);

        void onUnselected(MessageDialog dialog);

    }

    /**
     * Takes no arguments. A listener that needs context must hold it itself, as
     * ChainDismissListener holds its chain and index.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public interface ActionListener {

        void onAction();

        void onItemPicked(int pos, String data);

    }

    public interface ValueCallback {
        void onValue(ProductDetails value);
    }

    public interface SelectCallback {
        void onChoose(ProductDetails value);
    }

    public interface ResultCallback {
        void onResult(ProductDetails result);
    }
}
