/*
 * Switches MaterialCardView and MaterialButton views between interactive and inert states.
 * Disabling clears the click listener and turns off clickable and focusable, and enabling sets a
 * listener and turns them back on. Buttons also swap their background between a disabled colour
 * and the primary colour, while cards use setEnabled instead.
 */
package app.image;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.locale.LocaleAwareActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.link.LinkActivity;

public final class ViewStateHelper {
    public static final void disableCard(MaterialCardView materialCardView) {
        // Android's setOnClickListener makes a view clickable even when the listener is null, so
        // setClickable(false) has to come after it.
        materialCardView.setOnClickListener(null);
        materialCardView.setClickable(false);
        materialCardView.setEnabled(false);
        materialCardView.setFocusable(false);
    }

    /**
     * The activity itself becomes the click listener, so LinkActivity must implement
     * View.OnClickListener.
     */
    public static final void enableCard(MaterialCardView materialCardView, LinkActivity activity) {
        materialCardView.setOnClickListener(activity);
        materialCardView.setClickable(true);
        materialCardView.setEnabled(true);
        materialCardView.setFocusable(true);
    }

    public static final void disableButton(MaterialButton materialButton, Context context) {
        materialButton.setOnClickListener(null);
        // The colour resource is resolved against the passed context, so theme-dependent colours
        // follow that context.
        materialButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorButtonDisabled));
        materialButton.setClickable(false);
        materialButton.setFocusable(false);
    }

    public static final void enableButton(MaterialButton materialButton, LocaleAwareActivity localeAwareActivity, View.OnClickListener onClickListener) {
        // Same ordering reason as for disabling: the listener is set before the clickable and
        // focusable flags.
        materialButton.setOnClickListener(onClickListener);
        materialButton.setBackgroundColor(ContextCompat.getColor(localeAwareActivity, R.color.colorPrimary));
        materialButton.setClickable(true);
        materialButton.setFocusable(true);
    }
}
