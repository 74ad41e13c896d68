/*
 * Counts down in one-second ticks, writing the seconds left to the service and its timer text, and
 * calls the service's listener when the countdown ends.
 */
package com.ixmedor.sub.service

import android.os.CountDownTimer

/**
 * The overlay's watch-time countdown: shows the seconds left and, at the end, reports the view as
 * done to the bound screen.
 */
class OverlayCountDownTimer(
    private val service: ScreenOverlayService,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 14 999 ms left shows as 14.
        service.duration = (millisUntilFinished / 1000).toInt()
        service.binding?.txtTimer?.text = service.duration.toString()
    }

    override fun onFinish() {
        service.duration = 0
        service.binding?.txtTimer?.text = "0"
        service.listener?.onDismiss()
    }
}
