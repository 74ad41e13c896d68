/*
 * Shows a bottom-anchored strip over other apps with a timer and coin count, and sends the user to
 * the subscribe list when the close receiver fires or the return button is tapped. onCreate
 * registers the receiver, inflates both layouts, wires taps to ListOverlayClickListener and
 * attaches only the timer view. onStartCommand then reads the extras, saves them to default shared
 * preferences, refreshes the counters and starts the countdown. openSubscribeList stops the
 * service, and onDestroy releases the receiver, any attached views and the timer.
 */
package com.ixmedor.get_sub.ui.service

import android.app.Service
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
import com.ixmedor.get_sub.ui.subscribe_list.SubscribeListActivity

import app.common.core.service.overlay.CloseDialogsReceiver
import app.common.core.service.overlay.ListCountDownTimer

class ListScreenOverlayService : Service(), CloseDialogsReceiver.CloseListener {

    companion object {
        /**
         * Fallback for each missing intent extra, so a missing duration or reward reads as 0 and a
         * missing campaign id as "0".
         */
        const val DEFAULT_FLAG = 0

    }

    private lateinit var windowManager: WindowManager
    private lateinit var layoutParams: WindowManager.LayoutParams
    private lateinit var startOverlayView: View
    private lateinit var returnOverlayView: View
    private lateinit var btnReceiver: CloseDialogsReceiver
    private lateinit var overlayTimerText: TextView
    private lateinit var overlayCoinText: TextView
    private lateinit var startViewScreen: RelativeLayout
    private lateinit var returnButtonId: LinearLayout
    /**
     * Whole seconds, since the countdown multiplies it by 1000; set only in onStartCommand.
     */
    var durationTime : Long = 0
    var rewardCoins : Long = 0
    var campaignId : String? = null
    var serviceTag : String? = null
    private lateinit var countDownTimer: CountDownTimer



    /**
     * Writes both numbers as plain decimal text into the timer overlay's views, so it is only
     * valid after onCreate has looked those views up.
     */
    private fun updateCounters(timer: Long, coin: Long) {
        overlayCoinText.text = coin.toString()
        overlayTimerText.text = timer.toString()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("ListScreenOverlay", "onCreate: called")
        btnReceiver = CloseDialogsReceiver()
        btnReceiver.setBtnOnClickListener(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(btnReceiver, intentFilter)
        startOverlayView = LayoutInflater.from(this)
            .inflate(R.layout.view_screen_overlay, null)
        returnOverlayView = LayoutInflater.from(this)
            .inflate(R.layout.view_back_screen_overlay, null)

        overlayCoinText = startOverlayView.findViewById(R.id.coinCountId)
        overlayTimerText = startOverlayView.findViewById(R.id.timeCountId)
        startViewScreen = startOverlayView.findViewById(R.id.viewScreenId)
        returnButtonId = returnOverlayView.findViewById(R.id.returnBtnId)

        // onStartCommand runs only after onCreate, so both counters show 0 here until the extras
        // arrive.
        updateCounters(durationTime, rewardCoins)
        startViewScreen.setOnClickListener(ListOverlayClickListener(0, this))
        returnButtonId.setOnClickListener(ListOverlayClickListener(1, this))
        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older releases use TYPE_PHONE.
        val layoutFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // Full width, only as tall as the layout needs, and not focusable, so input focus and keys
        // stay with the app underneath while the strip sits on top.
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // Only the timer view is added here; the return view is inflated but left detached.
        windowManager.addView(startOverlayView, layoutParams)
        startOverlayView.visibility = View.VISIBLE

    }

    /**
     * Called back by the receiver registered in onCreate, since this service was set as its
     * listener.
     */
    override fun onCloseRequested() {
        openSubscribeList()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(btnReceiver)
            // removeView throws on a view not attached to this window manager, so each view is
            // removed only if attached.
            if (startOverlayView.isAttachedToWindow) {
                windowManager.removeView(startOverlayView)
            }
            if (returnOverlayView.isAttachedToWindow) {
                windowManager.removeView(returnOverlayView)
            }
            // If no intent ever reached onStartCommand, the timer was never assigned and this read
            // throws; the catch absorbs it after the receiver and views are already released.
            countDownTimer.cancel()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

     fun openSubscribeList() {
        try {
            val intent = Intent(this, SubscribeListActivity::class.java)
            // A service has no activity task of its own, so NEW_TASK is needed to start an
            // activity from it; CLEAR_TOP drops anything stacked above an existing instance of the
            // list.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // Stopping the service leads to onDestroy, which takes the overlay off the screen.
            this.stopSelf()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent leaves the fields, the preferences and the timer untouched.
        if (intent != null) {
            durationTime =
                intent.getLongExtra("_Service_Duration_Time", DEFAULT_FLAG.toLong())
            rewardCoins = intent.getLongExtra("_Service_Reward_Coins", DEFAULT_FLAG.toLong())
            // The campaign id travels as an Int and is kept as text: 42 becomes "42", and a
            // missing id becomes "0".
            campaignId =
                intent.getIntExtra("_Service_Campaign_Id", DEFAULT_FLAG).toString()
            serviceTag = intent.getStringExtra("_Service_Tag")
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putLong("VIEW_DURATION", durationTime).apply()
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putLong("SUBSCRIPTION_REWARD", rewardCoins).apply()
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putString("SCREEN_OVERLAY_ACTIVITY", serviceTag).apply()
            updateCounters(durationTime, rewardCoins)
            // Duration is in seconds and the timer takes milliseconds: 30 becomes a 30000 ms run
            // ticking every 1000 ms.
            countDownTimer = ListCountDownTimer(
                this@ListScreenOverlayService,
                1000 * durationTime, 1000L
            )
            countDownTimer.start()


        }
        // Returns the default Service start mode for this call.
        return super.onStartCommand(intent, flags, startId)
    }


}
