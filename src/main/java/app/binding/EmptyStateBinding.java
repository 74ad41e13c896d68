/*
 * Binds an empty-state layout: a refresh button, an image, and a title and a description text
 * inside a ConstraintLayout root. bind walks the required child ids one by one and either builds
 * the binding or throws a NullPointerException naming the first id it could not find. The
 * constructor then exposes the five views under several extra names so that different screens
 * reach the same widgets, and each alias is the same object as its primary field.
 */
package app.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;

public final class EmptyStateBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton buttonRefresh;
    @NonNull
    public final AppCompatImageView imageEmpty;
    @NonNull
    public final AppCompatTextView textDesc;
    @NonNull
    public final AppCompatTextView textTitle;
    /** The same views under the names the screens use. */
    public final AppCompatButton btnRefresh;
    public final AppCompatImageView imageNoCampaign;
    public final ConstraintLayout emptyLayout;
    public final AppCompatTextView txtTitle;
    public final AppCompatTextView txtDescription;
    public final AppCompatTextView title;
    public final AppCompatTextView desc;
    public final AppCompatImageView image;
    public final AppCompatImageView imageView;

    /**
     * Parameter order is button, root, image, description, title, which differs from the field
     * order; callers such as bind must pass values in this order or every alias below points at
     * the wrong view.
     */
    public EmptyStateBinding(
            @NonNull AppCompatButton buttonRefresh, ConstraintLayout rootLayout, AppCompatImageView imageEmpty,
            AppCompatTextView textDesc, AppCompatTextView textTitle) {
        this.rootLayout = rootLayout;
        this.buttonRefresh = buttonRefresh;
        this.imageEmpty = imageEmpty;
        this.textDesc = textDesc;
        this.textTitle = textTitle;
        // Each alias is set from a parameter, so title and txtTitle both refer to textTitle, desc
        // and txtDescription to textDesc, and image, imageView and imageNoCampaign to imageEmpty.
        this.btnRefresh = buttonRefresh;
        this.imageNoCampaign = imageEmpty;
        this.emptyLayout = rootLayout;
        this.txtTitle = textTitle;
        this.txtDescription = textDesc;
        this.title = textTitle;
        this.desc = textDesc;
        this.image = imageEmpty;
        this.imageView = imageEmpty;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View view) {
        int id = R.id.btn_refresh;
        AppCompatButton buttonRefresh = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (buttonRefresh != null) {
            // The root is cast only after the refresh button is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            // The group and the four guidelines are required: if any is absent bind throws with
            // its id, yet none of them is stored in the binding.
            id = R.id.group_no_content;
            Group groupNoContent = (Group) ViewBindings.findChildViewById(view, id);
            if (groupNoContent != null) {
                id = R.id.guideline_bottom;
                Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guidelineBottom != null) {
                    id = R.id.guideline_end;
                    Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guidelineEnd != null) {
                        id = R.id.guideline_start;
                        Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guidelineStart != null) {
                            id = R.id.guideline_top;
                            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guidelineTop != null) {
                                id = R.id.image_no_campaign;
                                AppCompatImageView imageNoCampaign = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (imageNoCampaign != null) {
                                    id = R.id.text_desc;
                                    AppCompatTextView textDesc = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (textDesc != null) {
                                        id = R.id.text_title;
                                        AppCompatTextView txt = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (txt != null) {
                                            // The view found under image_no_campaign fills the
                                            // imageEmpty slot, and the one under text_title fills
                                            // textTitle.
                                            return new EmptyStateBinding(
                                                    buttonRefresh, rootLayout, imageNoCampaign, textDesc, txt);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null; id still holds that lookup's id,
        // and getResourceName turns it into the resource name shown in the message.
        Resources resources = view.getResources();
        String name = resources.getResourceName(id);
        String string = "Missing required view with ID: ";
        String s = string + name;
        throw new NullPointerException(s);
    }
}
