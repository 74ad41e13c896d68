/*
 * Builds a binding over an already inflated fragment_like_and_comment view by finding its banner
 * frame, tab strip and pager in turn. It throws, naming the missing id, if any of them is absent.
 * Linking the tabs to the pager is left to the caller.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixmedor.get_sub.R;

/**
 * Binds fragment_like_and_comment: the banner frame, the Like/Comment tabs and their pager.
 */
public final class FragmentLikeAndCommentBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameBanner;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public FragmentLikeAndCommentBinding(
            ConstraintLayout rootLayout, FrameLayout frameBanner, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.frameBanner = frameBanner;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Does not inflate: the caller passes the view the fragment already created.
     */
    @NonNull
    public static FragmentLikeAndCommentBinding bind(@NonNull View view) {
        int id = R.id.frame_banner;
        // ViewBindings.findChildViewById is generic, so the result type is inferred here instead
        // of cast; a view of another type at this id would fail at runtime.
        FrameLayout frameBanner = ViewBindings.findChildViewById(view, id);
        if (frameBanner != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    // The cast requires the passed view itself to be a ConstraintLayout.
                    return new FragmentLikeAndCommentBinding((ConstraintLayout) view, frameBanner, tabLayout, viewPager);
                }
            }
        }
        // id holds the last id tried. Example: if the tab layout is missing, the message names
        // R.id.tab_layout and the pager is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
