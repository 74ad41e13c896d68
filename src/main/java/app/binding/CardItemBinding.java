/*
 * Holds one card row's views under the generic names container, icon, label and text, with two
 * constructors for two layout shapes whose widgets differ in type.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardItemBinding {

    @NonNull
    public final View container, icon, label;
    @NonNull
    public final TextView text;
    public CardItemBinding(ConstraintLayout rootView, Button icon, ImageView container, TextView label, TextView text) {
        this.container = icon;
        this.icon = container;
        this.label = label;
        this.text = text;
    }
    /**
     * For the CardView shape each argument goes to the field of its own name, and the View-typed
     * fields let either shape fit.
     */
    public CardItemBinding(ConstraintLayout rootView, CardView container, LinearLayout label, CardView icon, AppCompatTextView text) {
        this.container = container;
        this.label = label;
        this.icon = icon;
        this.text = text;
    }
}
