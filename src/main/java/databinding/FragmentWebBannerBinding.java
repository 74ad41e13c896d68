/*
 * Holds the two views of the web banner layout, set once by the constructor.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds fragment_web_banner: the web banner image of BannerFragment.
 */
public final class FragmentWebBannerBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView imgWebBanner;

    /**
     * Stores the given views as they are; no lookup or null check happens here.
     */
    public FragmentWebBannerBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imgWebBanner) {
        this.rootLayout = rootLayout;
        this.imgWebBanner = imgWebBanner;
    }
}
