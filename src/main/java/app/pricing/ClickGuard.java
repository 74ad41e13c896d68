/*
 * Three separate timestamps, so a tap on one kind of control never blocks a tap on another; each
 * stays zero until its first accepted tap.
 */
package app.pricing;

/**
 * Times of the last accepted taps, shared app-wide, so repeated taps inside a short window are
 * dropped. Values are SystemClock.elapsedRealtime() readings.
 */
public final class ClickGuard {
    public static long lastClickTime;
    public static long lastOverlayClickTime;
    public static long lastGiftClickTime;

    private ClickGuard() {
    }
}
