/*
 * Clickable span that hands the activity of the CoinFragment it holds to NavigationExtKt.sendEmail
 * on each tap.
 */
package welvefen;

import android.text.style.ClickableSpan;
import android.view.View;

import app.image.NavigationExtKt;
import com.ixmedor.sub.presentation.coin.CoinFragment;

/**
 * Link span of the coin screen's contact line that starts sendEmail, as BoostLinkSpan does for the
 * boost screen.
 */
public final class EmailLinkSpan extends ClickableSpan {
    public final CoinFragment fragment;

    public EmailLinkSpan(CoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        try {
            // requireActivity throws once the fragment is detached; the catch below prints that,
            // like any failure of sendEmail, instead of crashing the screen.
            NavigationExtKt.sendEmail(this.fragment.requireActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
