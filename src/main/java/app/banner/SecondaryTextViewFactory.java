/*
 * Creates each TextView the minutes switcher shows. It builds them from the seconds switcher's
 * context with the same CustomTextSwitcher theme, so both switchers style their text the same way.
 */
package app.banner;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixmedor.get_sub.R;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryTextViewFactory implements ViewSwitcher.ViewFactory {
    public final CountdownView owner;

    public SecondaryTextViewFactory(CountdownView countdownView) {
        this.owner = countdownView;
    }

    @Override
    public final View makeView() {
        CountdownView view = this.owner;
        Intrinsics.checkNotNullParameter(view, "this$0");
        return new TextView(new ContextThemeWrapper(view.secondsSwitcher.getContext(), R.style.CustomTextSwitcher), null, 0);
    }

}
