/*
 * Shows a bottom-anchored timer and coin strip over other apps, and brings the user back to the
 * home screen when the return button is tapped. It does the same when the system gives the home
 * key, recent apps or dream as the reason for closing system dialogs. onCreate registers the inner
 * receiver, inflates both layouts, wires taps and attaches the timer view. onStartCommand reads
 * the extras, stores them in default shared preferences and starts the countdown. launchHome opens
 * HomeActivity and stops the service, after which onDestroy detaches everything.
 */
package com.ixmedor.get_sub.ui.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.ui.home.HomeActivity

import app.common.core.service.overlay.ScreenCountDownTimer

class ScreenOverlayService : Service() {

    companion object {

        /**
         * Shared by the inner receiver and the tap listener. It adds the tag as the StartFragment
         * extra only once onStartCommand has set it, since reading an unset lateinit throws. If
         * starting the activity fails, the error is caught and logged and the service is not
         * stopped.
         */
        fun launchHome(service: ScreenOverlayService) {
            try {
                // Uses the application context kept in onCreate, so onCreate must already have
                // run.
                val intent = Intent(service.context, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                if (service::serviceTag.isInitialized) {
                    intent.putExtra("StartFragment", service.serviceTag)
                }
                service.startActivity(intent)
                service.stopSelf()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Application context captured in onCreate; launchHome and onStartCommand read it.
     */
    private lateinit var context: Context
    private lateinit var view1: View
    private lateinit var view2: View
    private lateinit var viewCoinText: TextView
    private lateinit var viewTimeText: TextView
    private lateinit var returnButton: LinearLayout
    private lateinit var viewFull: RelativeLayout
    /**
     * Nullable, so onDestroy unregisters only a receiver that was actually created.
     */
    private var receiver: BroadcastReceiver? = null
    private lateinit var windowManager: WindowManager
    private lateinit var layoutParams: WindowManager.LayoutParams
    private lateinit var timer: CountDownTimer
    var durationTime : Long = 0
    var rewardCoins : Long = 0
    var campaignId: String? = null
    /**
     * Set only by onStartCommand when it gets an intent; launchHome checks isInitialized before
     * reading it.
     */
    lateinit var serviceTag: String


    private fun updateCounters(timer: Long, coin: Long) {
        viewCoinText.text = coin.toString()
        viewTimeText.text = timer.toString()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Inflating with a null parent works here because the root's size comes from the window layout
     * params, not from a parent view.
     */
    @SuppressLint("InflateParams")
    override fun onCreate() {
        super.onCreate()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        receiver = SystemDialogsReceiver()
        registerReceiver(receiver, intentFilter)
        context = applicationContext
        view1 = LayoutInflater.from(applicationContext)
            .inflate(R.layout.view_screen_overlay, null)
        view2 = LayoutInflater.from(context)
            .inflate(R.layout.view_back_screen_overlay, null)

        viewCoinText = view1.findViewById(R.id.coinCountId)
        viewTimeText = view1.findViewById(R.id.timeCountId)
        viewFull = view1.findViewById(R.id.viewScreenId)
        // Called before any extras arrive, so both counters start at 0.
        updateCounters(durationTime, rewardCoins)
        viewFull.setOnClickListener(ScreenOverlayClickListener(0, this))
        returnButton = view2.findViewById(R.id.returnBtnId)
        returnButton.setOnClickListener(ScreenOverlayClickListener(1, this))
        // API 26 and later need TYPE_APPLICATION_OVERLAY to draw over other apps; older releases
        // use TYPE_PHONE.
        val layoutFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // Full width, content height, anchored at the bottom and not focusable, so input focus and
        // keys stay with the app beneath.
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.addView(view1, layoutParams)
        view1.visibility = View.VISIBLE
    }


    override fun onDestroy() {


        try {
            // super.onDestroy sits inside the try, so all cleanup shares one catch, and a failure
            // in any step skips the steps after it.
            super.onDestroy()
            receiver?.let { unregisterReceiver(it) }
            if (view1.isAttachedToWindow) {
                windowManager.removeView(view1)
            }
            if (view2.isAttachedToWindow) {
                windowManager.removeView(view2)
            }
            // If no intent reached onStartCommand, the timer is unset and this throws; the catch
            // absorbs it as the last step.
            timer.cancel()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            durationTime =
                intent.getLongExtra("Duration_Time", 0L)
            rewardCoins =
                intent.getLongExtra("Reward_Coin", 0L)
            campaignId =
                intent.getIntExtra("Campaign_Id", 0).toString()
            // A missing tag becomes the four-letter text "null" through Kotlin's toString on a
            // null value, not a real null.
            serviceTag = intent.getStringExtra("ServiceTAG").toString()
            // context already holds the application context, so context.applicationContext
            // resolves to that same object.
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit()
                .putLong("VIEW_DURATION", durationTime).apply()
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit()
                .putLong("SUBSCRIPTION_REWARD", rewardCoins).apply()
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit()
                .putString("SCREEN_OVERLAY_ACTIVITY", serviceTag).apply()
            // Duration in seconds becomes milliseconds: 20 gives a 20000 ms run ticking each
            // second.
            timer = ScreenCountDownTimer(
                this@ScreenOverlayService,
                1000 * durationTime, 1000L
            )
            timer.start()


        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * An inner class, so it can hand this service to launchHome; onCreate registers it for
     * ACTION_CLOSE_SYSTEM_DIALOGS only.
     */
    inner class SystemDialogsReceiver : BroadcastReceiver() {

        private val reasonKey = "reason"
        private val recentAppsValue = "recentapps"
        private val homeKeyValue = "homekey"
        private val dreamValue = "dream"

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                // The system puts the reason dialogs are closing in this extra; a missing reason
                // or any other value leaves the overlay as it is.
                val reason = intent.getStringExtra(reasonKey)

                if (reason != null) {
                    if (reason.contentEquals(recentAppsValue)) {
                        /* Recent apps opened; go back to the home screen */
                        Log.d("ERROR", "Recent Apps Called")
                        launchHome(this@ScreenOverlayService)
                    } else if (reason.contentEquals(homeKeyValue)) {
                        /* Home Key has been pressed. */
                        Log.d("ERROR", "Home Key Called")
                        launchHome(this@ScreenOverlayService)
                    }  else if (reason.contentEquals(dreamValue)) {
                        Log.d("ERROR", "Dream Key Called")
                        launchHome(this@ScreenOverlayService)
                    }
                }
            }
        }
    }


}
