/*
 * Builds a non-cancelable hint on MainActivity's floating create button and shows it over the
 * window. When the ring is tapped, it removes the hint and clicks the button in code.
 */
package runnable;

import android.view.View;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.main.MainActivity;

import hint.HintTarget;
import hint.HintView;
import hint.ViewHintTarget;

/**
 * Posted once on the first start (kind 4): highlights MainActivity's create button; tapping it
 * dismisses the hint and opens the campaign link screen.
 */
public final class UserGuideRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UserGuideRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be a MainActivity, or this cast throws.
        MainActivity activity = (MainActivity) target;
        View createButton = activity.binding.btnFab;
        HintTarget hintTarget = new ViewHintTarget(createButton, activity.getString(R.string.hint_title_main_create),
                activity.getString(R.string.hint_msg_main_create));
        hintTarget.titleTextColorRes = R.color.white;
        hintTarget.descriptionTextColorRes = R.color.white;
        // Reads the button's screen position now; HintView reads it again on every draw and touch.
        hintTarget.prepare();
        hintTarget.dimColorRes = R.color.black;
        // Non-cancelable, so taps outside the ring do nothing and only the button tap moves on.
        hintTarget.cancelable = false;
        HintView.showFor(activity, hintTarget, hintView -> {
            // The overlay is removed before the click, so it does not stay over the screen that
            // opens next.
            hintView.dismiss(true);
            createButton.performClick();
        });
    }
}
