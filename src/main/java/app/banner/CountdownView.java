/*
 * Holds the state of a minutes-and-seconds banner countdown and sets up its two animated text
 * switchers. CountdownCallback reads and updates these fields on every tick, and the lazily
 * created handler delivers the ticks. The constructor leaves elapsedSeconds, targetSeconds and
 * currentIndex at zero, so they must be set before the first tick is handled.
 */
package app.banner;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import com.ixmedor.get_sub.R;

import app.promotion.PromotionFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CountdownView {

    public PromotionFragment.TimerCallback listener;
    public final TextSwitcher minutesSwitcher;
    public final TextSwitcher secondsSwitcher;
    /**
     * The delay between ticks, fixed at one second by the constructor.
     */
    public final long tickDelayMillis;
    public int targetSeconds;
    public final Function1<Integer, Unit> onTick;
    public int currentIndex;
    public final Lazy handler;
    /**
     * False until the first tick draws the minutes. That false value forces the first draw.
     */
    public boolean minutesShown;
    public int elapsedSeconds;

    public CountdownView(TextSwitcher secondsSwitcher, TextSwitcher minutesSwitcher, PromotionFragment.TimerCallback listener) {
        this.secondsSwitcher = secondsSwitcher;
        this.minutesSwitcher = minutesSwitcher;
        tickDelayMillis = 1000;
        onTick = null;
        this.listener = listener;
        // A TextSwitcher builds its TextViews through its factory, so each switcher needs one
        // before setText is called.
        secondsSwitcher.setFactory(new PrimaryTextViewFactory(this));
        Animation in = AnimationUtils.loadAnimation(secondsSwitcher.getContext(), R.anim.anim_slide_up_enter);
        Animation out = AnimationUtils.loadAnimation(secondsSwitcher.getContext(), R.anim.anim_slide_up);
        // Slides last 300 ms, well under the 1000 ms tick, so each slide ends before the next
        // value arrives.
        long duration = 300;
        in.setDuration(duration);
        out.setDuration(duration);
        secondsSwitcher.setInAnimation(in);
        secondsSwitcher.setOutAnimation(out);

        minutesSwitcher.setFactory(new SecondaryTextViewFactory(this));
        Animation minutesIn = AnimationUtils.loadAnimation(secondsSwitcher.getContext(), R.anim.anim_slide_up_enter);
        Animation minutesOut = AnimationUtils.loadAnimation(secondsSwitcher.getContext(), R.anim.anim_slide_up);
        minutesIn.setDuration(duration);
        minutesOut.setDuration(duration);
        minutesSwitcher.setInAnimation(in);
        minutesSwitcher.setOutAnimation(out);
        // The handler is built on first access, not here.
        handler = LazyKt.lazy(new CountdownHandlerInitializer(this));
    }

}
