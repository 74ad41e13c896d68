/*
 * A clickable text span for the premium dialog; tapping it opens a MessageDialog about removing
 * the subscription, with its title, message, OK and Cancel labels taken from string resources.
 */
package app.premium;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.MessageDialog;

import com.ixmedor.get_sub.R;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveSubscriptionSpan extends ClickableSpan {
    public final PremiumDialogFragment fragment;

    public RemoveSubscriptionSpan(PremiumDialogFragment premiumDialogFragment) {
        this.fragment = premiumDialogFragment;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Fragment baseDialogFragment = this.fragment;
        int i = PremiumDialogFragment.initialState;
        baseDialogFragment.getClass();
        MessageDialog alertDialog = new MessageDialog();
        String title = baseDialogFragment.getString(R.string.title_subs_remove);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String msg = baseDialogFragment.getString(R.string.msg_subs_remove);
        Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
        String ok = baseDialogFragment.getString(R.string.label_ok);
        Intrinsics.checkNotNullExpressionValue(ok, "getString(...)");
        String cancel = baseDialogFragment.getString(R.string.label_cancel);
        Intrinsics.checkNotNullExpressionValue(cancel, "getString(...)");
        alertDialog.setContent(title, msg, ok, cancel);
        // Shows the dialog in the fragment's child fragment manager under the tag "Alert Dialog".
        // getString and getChildFragmentManager throw IllegalStateException if the fragment is not
        // attached.
        alertDialog.show(baseDialogFragment.getChildFragmentManager(), "Alert Dialog");
    }
}
