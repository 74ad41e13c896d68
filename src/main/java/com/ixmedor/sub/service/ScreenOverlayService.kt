/*
 * Shows a floating overlay pinned across the bottom of the screen above other apps, with a reward
 * count, the user's coins, a countdown and an auto-play toggle. onCreate registers a receiver for
 * system-dialog closes, inflates the overlay view and adds it to the WindowManager. onBind then
 * reads reward, duration, toggle state and coins from the bind intent through loadExtras, which
 * fills the views and starts the countdown timer. Clients reach the instance through LocalBinder
 * and receive home, recents and dream events through OverlayListener. onDestroy removes the view,
 * unregisters the receiver, cancels the timer and clears the references.
 */
package com.ixmedor.sub.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import app.binding.OverlayBinding
import app.click.ActionClickListener
import app.pricing.AnalyticsUtil
import app.prefs.SharedPrefs
import com.ixmedor.get_sub.R

class ScreenOverlayService : BaseService() {

    var reward = DEFAULT_VALUE
    /**
     * Overwritten by loadExtras, which uses 0 when the bind intent has no "duration" extra.
     */
    var duration = 10
    @JvmField
    var autoPlayOn = false
    var userCoin = DEFAULT_VALUE
    /**
     * Keeps the duration read at bind time. duration itself may change later, but this value stays
     * as it was loaded.
     */
    var initialDuration = DEFAULT_VALUE

    private lateinit var windowManager: WindowManager
    private val binder = LocalBinder()
    var binding: OverlayBinding? = null
    private var countDownTimer: CountDownTimer? = null
    @JvmField
    var listener: OverlayListener? = null
    lateinit var playbackHelper: AnalyticsUtil
    // Set by the injector; the service reads it through getSharedPref().
    @get:JvmName("sharedPrefValue")
    lateinit var sharedPref: SharedPrefs
    private var receiver: SystemDialogReceiver? = null

    /**
     * A single handler instance, attached to the auto-play toggle image in onCreate.
     */
    private val clickListener = ActionClickListener(this, 17)

    override fun onBind(intent: Intent): IBinder? {
        // onCreate has already run by the time onBind is called, so binding is set when loadExtras
        // uses it.
        loadExtras(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        receiver = SystemDialogReceiver()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The overload that takes a flags argument exists from API 33. RECEIVER_NOT_EXPORTED
            // keeps other apps from delivering this broadcast to the receiver.
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager


        val overlayView = LayoutInflater.from(this).inflate(R.layout.content_screen_overlay, null, false)
        binding = OverlayBinding.bind(overlayView)

        // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O onward. Older
        // releases use TYPE_PHONE.
        val overlayFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
            overlayFlag,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // The overlay spans the full width, is only as tall as its content and sits at the
        // bottom-left.
        params.gravity = Gravity.BOTTOM or Gravity.LEFT

        windowManager.addView(binding!!.root, params)

        binding!!.imgAutoplay.setOnClickListener(clickListener)
        binding!!.viewOverlay.setOnClickListener(OverlayClickListener())

        // With zero or negative coins, the auto-play text, toggle, coin count and the view element
        // are all hidden.
        if (getSharedPref().getCoins() <= 0) {
            binding!!.txtAutoplay.visibility = View.GONE
            binding!!.imgAutoplay.visibility = View.GONE
            binding!!.txtUserCoin.visibility = View.GONE
            binding!!.view.visibility = View.GONE
        }
    }

    /**
     * Returned from onBind so that a client in the same process can call the service's methods
     * directly.
     */
    inner class LocalBinder : Binder() {
        @JvmField
        val service: ScreenOverlayService = this@ScreenOverlayService
    }


    /**
     * Set by the bound client. onHomeKeyPressed comes from SystemDialogReceiver, and it is the
     * client's job to call onDismiss.
     */
    interface OverlayListener {
        fun onDismiss()
        fun onHomeKeyPressed()
    }

    class OverlayClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    private inner class SystemDialogReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                val reason = intent.getStringExtra("reason")
                if (reason != null) {
                    // Only these three reasons count as leaving the app. A missing reason, any
                    // other reason or a null listener does nothing.
                    if (reason.contentEquals("recentapps") || reason.contentEquals("homekey") || reason.contentEquals("dream")) {
                        listener?.onHomeKeyPressed()
                    }
                }
            }
        }
    }

    fun updateAutoPlayText() {
        try {
            // Premium users get the VIP limit and everyone else the regular limit. A missing value
            // becomes "0".
            var autoPlayLimit = if (getSharedPref().isPremium()) getSharedPref().getValue("VIP_AUTO_PLAY_LIMIT") ?: "0"
            else getSharedPref().getValue("REGULAR_AUTO_PLAY_LIMIT") ?: "0"

            val coin = getSharedPref().getCoins()

            if (!getSharedPref().isPremium()) {
                // A non-premium user whose coins exceed the regular limit is measured against the
                // VIP limit. Example: regular 50, VIP 100, 60 coins gives 60 > 50, so the limit is
                // 100.
                if (coin > getSharedPref().getValue("REGULAR_AUTO_PLAY_LIMIT")?.toInt() ?: 0) {
                    autoPlayLimit = getSharedPref().getValue("VIP_AUTO_PLAY_LIMIT") ?: "0"
                }
            }

            // Coins still needed to reach the limit: continuing the example, 100 - 60 = 40. A
            // limit that is not an integer makes toInt throw, and the catch leaves the text as it
            // was.
            val kCoin = autoPlayLimit.toInt() - getSharedPref().getCoins()
            binding!!.txtAutoplay.text = String.format(getString(R.string.label_auto_play), kCoin, autoPlayLimit)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateToggleIcon() {
        try {
            // Shows the state of autoPlayOn. Callers that change that field call this afterwards
            // to refresh the icon.
            binding!!.imgAutoplay.setImageResource(if (autoPlayOn) R.drawable.ic_toggle_on else R.drawable.ic_toggle_off)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadExtras(intent: Intent) {
        try {
            // A missing extra falls back to DEFAULT_VALUE (0) for the ints and false for the
            // toggle.
            reward = intent.getIntExtra("reward", DEFAULT_VALUE)
            duration = intent.getIntExtra("duration", DEFAULT_VALUE)
            autoPlayOn = intent.getBooleanExtra("auto_play_state", false)
            userCoin = intent.getIntExtra("user_coin", DEFAULT_VALUE)
            initialDuration = duration

            binding!!.txtReward.text = reward.toString()
            binding!!.txtUserCoin.text = userCoin.toString()
            updateToggleIcon()

            try {
                // Seconds become milliseconds: for example, 15 seconds gives 15000 ms.
                val timeInMilliSeconds = duration * 1000L
                countDownTimer = OverlayCountDownTimer(this, timeInMilliSeconds)
                countDownTimer!!.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after the timer setup, and its own failure is caught separately, so the reward
            // and coin texts are already filled in.
            updateAutoPlayText()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // removeView runs only while the overlay is attached, because the WindowManager
            // rejects removing a view it does not hold.
            val isAttached = ViewCompat.isAttachedToWindow(binding!!.root)
            if (isAttached) {
                windowManager.removeView(binding!!.root)
            }
            unregisterReceiver(receiver)

            countDownTimer?.cancel()
            // Clearing these fields releases the listener, the view binding, the receiver and the
            // timer once the service is gone.
            listener = null
            binding = null
            receiver = null
            countDownTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The property's getter is renamed to sharedPrefValue for the JVM, so it does not clash with
     * this method's getSharedPref signature.
     */
    fun getSharedPref(): SharedPrefs {
        return sharedPref
    }

    companion object {
        /**
         * Used for every missing int extra and as the start value of reward, userCoin and
         * initialDuration.
         */
        const val DEFAULT_VALUE = 0
    }
}
