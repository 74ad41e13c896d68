/*
 * Clickable text span that, when tapped, passes the owning fragment's activity to
 * NavigationExtKt.sendEmail. It prints any exception instead of letting it escape the click.
 */
package app.boost;

import android.text.style.ClickableSpan;
import android.view.View;

import app.image.NavigationExtKt;
import com.ixmedor.sub.presentation.boost.BoostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BoostLinkSpan extends ClickableSpan {
    public final BoostFragment fragment;

    public BoostLinkSpan(BoostFragment boostFragment) {
        super();
        this.fragment = boostFragment;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // requireActivity throws when the fragment is detached. The catch stops that, or any
        // failure in sending, from escaping the click handler.
        try {
            NavigationExtKt.sendEmail(this.fragment.requireActivity());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
