/*
 * Supplies the countdown's Handler: a main-looper handler whose messages are processed by a
 * CountdownCallback bound to the same CountdownView. It backs the view's lazy handler, so it runs
 * once, on first access.
 */
package app.banner;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CountdownHandlerInitializer extends Lambda implements Function0 {
    public final CountdownView owner;

    public CountdownHandlerInitializer(CountdownView countdownView) {
        super(0);
        this.owner = countdownView;
    }

    @Override
    public final Object invoke() {
        Looper mainLooper = Looper.getMainLooper();
        CountdownView view = this.owner;
        CountdownCallback callback = new CountdownCallback(view);
        return new Handler(mainLooper, callback);
    }
}
