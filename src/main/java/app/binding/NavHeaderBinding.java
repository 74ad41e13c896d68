/*
 * Builds the navigation drawer header. inflate creates the header layout with the navigation view
 * as parent, then finds the user photo card, premium icon, user image, email and name views by id.
 * If every one is present, it wraps them with the root in a binding; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.ixmedor.get_sub.R;

public final class NavHeaderBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /** The same root, under the name MainActivity uses. */
    public final ConstraintLayout root;
    @NonNull
    public final CardView cardImage;
    @NonNull
    public final AppCompatImageView imageUser;
    @NonNull
    public final MaterialTextView textEmail;
    @NonNull
    public final AppCompatTextView textName;
    @NonNull
    public final ImageView iconPremium;

    /**
     * The parameter order (root, card, icon, image, email, name) differs from the field order, and
     * inflate passes its values in this order.
     */
    public NavHeaderBinding(
            @NonNull ConstraintLayout rootLayout, CardView cardImage, @NonNull ImageView iconPremium,
            AppCompatImageView imageUser, @NonNull MaterialTextView textEmail, AppCompatTextView textName) {
        this.rootLayout = rootLayout;
        this.root = rootLayout;
        this.cardImage = cardImage;
        this.imageUser = imageUser;
        this.textEmail = textEmail;
        this.textName = textName;
        this.iconPremium = iconPremium;
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull NavigationView navigationView) {
        // Passing the navigation view as parent with attachToRoot false lets the inflater apply
        // the root's layout params for that parent without adding the view, so the returned header
        // still has to be attached by the caller.
        View view = layoutInflater.inflate(R.layout.content_header, navigationView, false);
        int id = R.id.card_image;
        CardView cardImage = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardImage != null) {
            id = R.id.icon_premium;
            ImageView iconPremium = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconPremium != null) {
                id = R.id.image_user;
                AppCompatImageView imageUser = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (imageUser != null) {
                    id = R.id.text_user_email;
                    MaterialTextView textEmail = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (textEmail != null) {
                        id = R.id.text_user_name;
                        AppCompatTextView textName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (textName != null) {
                            // The root is cast only after all five children are found, so a root
                            // of another type fails with ClassCastException, not with the
                            // missing-view message.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            return new NavHeaderBinding(
                                    rootLayout, cardImage, iconPremium, imageUser, textEmail, textName);
                        }
                    }
                }
            }
        }

        // id is still the last id tried, so the message names the first child that was absent.
        Resources resources = view.getResources();
        String name = resources.getResourceName(id);
        String string = "Missing required view with ID: ";
        String s = string + name;
        throw new NullPointerException(s);
    }
}
