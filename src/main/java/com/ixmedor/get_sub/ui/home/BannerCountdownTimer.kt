/*
 * Counts down the time left on one banner offer. On every tick it writes the remaining whole
 * seconds into the activity's shared list, saves that list as JSON in default shared preferences
 * and shows minutes and seconds in todayText. When it finishes, its slot is set to zero. Only the
 * timer for the last slot then reloads the list from a separate preference key, and every timer
 * ends by asking the activity to rebuild its banners.
 */
package com.ixmedor.get_sub.ui.home

import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.widget.TextView
import com.google.gson.Gson
import com.ixmedor.get_sub.R
import java.util.concurrent.TimeUnit

class BannerCountdownTimer(val index: Int, millisWhen: Long, millisInFuture: Long, countDownInterval: Long, val activity: HomeActivity, visible: Boolean, bannerTimeLeft: Double) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(p0: Long) {
        // index must be a valid position in the shared list. The value is stored in whole seconds,
        // so 125999 ms is stored as 125.
        HomeActivity.getRemainingTimes(activity)[index] = p0 / 1000
        val json = Gson().toJson(HomeActivity.getRemainingTimes(activity))

        val preferance =
            PreferenceManager.getDefaultSharedPreferences(activity.applicationContext.applicationContext)

        preferance.edit()
            .putString("BANNER_OFFER_REMAINING_TIME_LIST_IN_LOCAL", json)
            .apply()

        val minutes = TimeUnit.MILLISECONDS.toMinutes(p0)

        // These are the seconds left after whole minutes: 125000 ms gives 2 minutes and 125 - 120
        // = 5 seconds.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(p0) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(p0)
        )

        val today = activity.findViewById<TextView>(R.id.todayText)

        // format the textview to show the easily readable format
        today.text = "End in: ${minutes}m ${seconds}s"
    }

    override fun onFinish() {
        HomeActivity.getRemainingTimes(activity)[index] = 0
        // It reads BANNER_OFFER_REMAINING_TIME_LIST, not the _IN_LOCAL key that onTick writes.
        if (index == (HomeActivity.getRemainingTimes(activity).size - 1)) {
            val type = RemainingTimesTypeToken().type
            val s = activity.applicationContext.applicationContext
            val preference =
                PreferenceManager.getDefaultSharedPreferences(s)
            val string =
                preference.getString("BANNER_OFFER_REMAINING_TIME_LIST", null)
            activity.listOfRemainingTimesInLocal = Gson().fromJson(string, type)
        }
        activity.setupBannerAds()
    }
}
