/*
 * Handles one tick of a banner countdown. Each handler message draws minutes and seconds into the
 * view's two text switchers, then either schedules the next tick or, when the count reaches the
 * target, hands control to the promotion fragment. All countdown state lives in the CountdownView
 * and is read and changed here, so ticks must be handled one at a time on the handler's looper.
 * Each tick ends by decrementing the counter and passing the new value to the optional onTick
 * callback.
 */
package app.banner;

import android.os.Handler;
import android.os.Message;
import android.widget.TextSwitcher;

import java.util.Arrays;

import app.prefs.SharedPrefs;
import app.banner.BannerType;
import app.promotion.PromotionFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownCallback implements Handler.Callback {
    public final CountdownView owner;

    public CountdownCallback(CountdownView countdownView) {
        this.owner = countdownView;
    }

    @Override
    public final boolean handleMessage(Message it) {
        CountdownView view = this.owner;
        Intrinsics.checkNotNullParameter(view, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // elapsedSeconds is the count shown on this tick, and it drops by one at the end of every
        // tick.
        int seconds = view.elapsedSeconds;
        int seconds2 = seconds % 60;
        // Minutes are redrawn only on the first tick or when the seconds wrap to 59. For example,
        // going from 120 (02:00) to 119 shows 01:59 and updates the minutes once.
        if (seconds2 == 59 || !view.minutesShown) {
            int minutes = seconds / 60;
            // Any count below 60, including a negative one, shows 00 minutes.
            if (seconds < 60) {
                minutes = 0;
            }
            TextSwitcher textSwitcher = view.minutesSwitcher;
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(minutes);
            String str = "%02d";
            // %02d pads to two digits, so 5 is shown as "05".
            String format = String.format(str, Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textSwitcher.setText(format);
            view.minutesShown = true;
        }
        TextSwitcher textSwitcher2 = view.secondsSwitcher;
        String str2 = "%02d";
        Object[] objArr2 = new Object[1];
        objArr2[0] = Integer.valueOf(seconds2);
        String format2 = String.format(str2, Arrays.copyOf(objArr2, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textSwitcher2.setText(format2);
        // Reaching targetSeconds stops the rescheduling and starts the hand-off to the fragment.
        // Any other value schedules the next tick after tickDelayMillis.
        if (view.elapsedSeconds == view.targetSeconds) {
            PromotionFragment.TimerCallback listener = view.listener;
            if (listener != null) {
                int index = view.currentIndex;
                // After the last banner, the banner type is stored from VIP status, then the main or
                // details view model (by sourceId) shows the next banner.
                if (index == listener.fragment.banners.size() - 1) {
                    // the countdown of the last banner has ended
                    if (!listener.fragment.getSharedPref().isVip()) {
                        SharedPrefs sharedPref = listener.fragment.getSharedPref();
                        BannerType bannerType = BannerType.PROMOTION;
                        sharedPref.setBannerType("VIP");
                    } else {
                        SharedPrefs sharedPref = listener.fragment.getSharedPref();
                        BannerType bannerType = BannerType.PROMOTION;
                        sharedPref.setBannerType("PROMOTION");
                    }
                    PromotionFragment fragment = listener.fragment;
                    if (fragment.sourceId == null) {
                        fragment.getMainViewModel().showBanner();
                    } else {
                        fragment.getDetailsViewModel().showBanner();
                    }
                } else {
                    // When this is not the last banner, the fragment switches to the banner at the
                    // next index.
                    PromotionFragment.switchBanner(listener.fragment, index + 1);
                }
            }
        } else {
            // Reading the lazy value creates the handler on first use.
            Handler handler = (Handler) view.handler.getValue();
            handler.sendEmptyMessageDelayed(0, view.tickDelayMillis);
        }
        // The decrement runs even on the final tick. With a target of 0, the count ends at -1
        // after 00 is shown.
        int remaining = --view.elapsedSeconds;
        Function1<Integer, Unit> onTick = view.onTick;
        if (onTick != null) {
            Integer num = Integer.valueOf(remaining);
            onTick.invoke(num);
        }
        // Returning true marks the message as handled, so the Handler does not also run its own
        // handleMessage.
        return true;
    }

}
