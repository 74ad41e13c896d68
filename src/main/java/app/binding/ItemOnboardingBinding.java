/*
 * Inflates or binds one onboarding page and exposes its title, description and image. inflate
 * delegates to bind, so both routes share the same lookup order and the same error for a missing
 * view. The class implements ViewBinding, so code written against that interface can get the page
 * root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;

/**
 * Binds item_onboarding, one onboarding page.
 */
public final class ItemOnboardingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView descLauncher;
    @NonNull
    public final AppCompatImageView imageLauncher;
    @NonNull
    public final TextView titleLauncher;

    public ItemOnboardingBinding(ConstraintLayout rootView, TextView descLauncher, AppCompatImageView imageLauncher,
            TextView titleLauncher) {
        this.rootView = rootView;
        this.descLauncher = descLauncher;
        this.imageLauncher = imageLauncher;
        this.titleLauncher = titleLauncher;
    }

    /**
     * Satisfies ViewBinding and narrows the return type to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the returned root is always the page itself and not the parent,
        // which bind depends on.
        View root = inflater.inflate(R.layout.item_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Reuses bind, so a missing child throws exactly as it does when bind is called directly.
        return bind(root);
    }

    /**
     * Searches desc_launcher, then image_launcher, then title_launcher, and stops at the first one
     * missing.
     */
    @NonNull
    public static ItemOnboardingBinding bind(@NonNull View rootView) {
        int id = R.id.desc_launcher;
        TextView descLauncher = ViewBindings.findChildViewById(rootView, id);
        if (descLauncher != null) {
            id = R.id.image_launcher;
            AppCompatImageView imageLauncher = ViewBindings.findChildViewById(rootView, id);
            if (imageLauncher != null) {
                id = R.id.title_launcher;
                TextView titleLauncher = ViewBindings.findChildViewById(rootView, id);
                if (titleLauncher != null) {
                    // The cast requires the given view to be the layout's ConstraintLayout root.
                    return new ItemOnboardingBinding((ConstraintLayout) rootView, descLauncher, imageLauncher, titleLauncher);
                }
            }
        }
        // id is the last one tried. Example: with descLauncher present and imageLauncher missing,
        // the message names R.id.image_launcher.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
