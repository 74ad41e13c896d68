/*
 * Creates each TextView the seconds switcher shows. The view is styled with the CustomTextSwitcher
 * theme wrapped around the seconds switcher's context.
 */
package app.banner;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixmedor.get_sub.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrimaryTextViewFactory implements ViewSwitcher.ViewFactory {
    public final CountdownView owner;

    public PrimaryTextViewFactory(CountdownView countdownView) {
        this.owner = countdownView;
    }

    @Override
    public final View makeView() {
        CountdownView view = this.owner;
        Intrinsics.checkNotNullParameter(view, "this$0");
        // The null attribute set and the zero default style leave all styling to the theme
        // wrapper.
        return new TextView(new ContextThemeWrapper(view.secondsSwitcher.getContext(), R.style.CustomTextSwitcher), null, 0);
    }

}
