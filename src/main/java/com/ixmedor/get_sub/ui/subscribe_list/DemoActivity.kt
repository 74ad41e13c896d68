/*
 * Shows a server-maintenance countdown driven by Firebase Remote Config. onCreate sets up Remote
 * Config and reads a maintenance flag. If the flag is set, it parses the recovery time string and
 * starts the CountdownView with the milliseconds that remain. The countdown view field is shared
 * with onDetachedFromWindow, which stops it.
 */
package com.ixmedor.get_sub.ui.subscribe_list

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import cn.iwgang.countdownview.CountdownView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.get
import com.ixmedor.get_sub.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class DemoActivity : AppCompatActivity() {

    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var mCvCountdownView: CountdownView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo)

        remoteConfig = FirebaseRemoteConfig.getInstance()
        val builder = FirebaseRemoteConfigSettings.Builder()
        // Fetches are throttled to at most one per 120 seconds, and a fetch inside that window
        // returns the cached values.
        builder.setMinimumFetchIntervalInSeconds(120)
        val config = builder.build()
        remoteConfig.setConfigSettingsAsync(config)
        // Until fetched values are activated, the defaults from this XML resource supply the keys
        // read below.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        mCvCountdownView = findViewById(R.id.maintenance_timer)

        FirebaseApp.initializeApp(this)
        // The completion listener is empty and the flag check below runs at once, so the check
        // reads whichever values are active at this moment.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, OnCompleteListener {
        })

        if (remoteConfig["server_maintenance_available"].asBoolean()) {
            val title = remoteConfig["server_maintenance_title"].asString()
            val time = remoteConfig["server_recover_time"].asString()
            val currentTime: Long = System.currentTimeMillis()

            // The string must match day-month-year hour:minute:second and is read in the device's
            // default time zone. For example, a time 90,000 ms ahead of now starts a 90-second
            // countdown.
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
            val futureTime: Long = try {
                val date = simpleDateFormat.parse(time)
                val calendar = Calendar.getInstance()
                calendar.time = date
                calendar.timeInMillis
            } catch (e: ParseException) {
                e.printStackTrace()
                // If parsing fails, the target becomes roughly now, so the countdown below starts
                // at or near zero.
                System.currentTimeMillis()
            }


            // The value is clamped at 0, so a recovery time already in the past starts no negative
            // countdown.
            mCvCountdownView.start(Math.max(futureTime - currentTime, 0L))


        } else {
            Log.d("DemoActivity", "checkServerMaintenanceAvailable: False")

        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown ticking once the window is detached.
        mCvCountdownView.stop()
    }

}
