/*
 * Keeps the onboarding views of the auth screen: the pager with its tab indicator, the next, skip
 * and start controls, and the group that shows or hides them together. Its only method is the
 * constructor, which stores what the caller found.
 */
package app.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds splash_screen, the onboarding part of activity_auth, under the name the auth screen and its
 * click handlers use for it; AuthActivity looks the views up.
 */
public final class DialogReferBonusBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final AppCompatTextView btnSkip;
    @NonNull
    public final Button btnStart;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so hiding this one
     * hides the whole onboarding block in one call.
     */
    @NonNull
    public final Group groupSplash;
    @NonNull
    public final ConstraintLayout splashScreen;
    @NonNull
    public final TabLayout tabIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * rootView and splashScreen are both ConstraintLayouts, so only the argument order decides
     * which one is the outer root.
     */
    public DialogReferBonusBinding(
            ConstraintLayout rootView, Button btnNext, AppCompatTextView btnSkip, Button btnStart, Group groupSplash,
            ConstraintLayout splashScreen, TabLayout tabIndicator, ViewPager viewPager
    ) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.btnStart = btnStart;
        this.groupSplash = groupSplash;
        this.splashScreen = splashScreen;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }
}
