/*
 * Holds a tabbed screen's views: a logo, toolbar, title, tab layout, ViewPager2 and a progress
 * indicator under a ConstraintLayout root.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView imageLogo;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * rootLayout takes the fourth argument, rootLayout2. The other arguments are assigned by name,
     * so each must be passed in this exact order or same-typed views end up swapped.
     */
    public TabsBinding(
            ConstraintLayout rootLayout, AppCompatImageView imageLogo, LinearProgressIndicator progressIndicator,
            ConstraintLayout rootLayout2, TabLayout tabLayout, AppCompatTextView textTitle, MaterialToolbar toolbar,
            ViewPager2 viewPager
    ) {
        this.imageLogo = imageLogo;
        this.progressIndicator = progressIndicator;
        this.rootLayout = rootLayout2;
        this.tabLayout = tabLayout;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
