/*
 * Hosts the subscription list screen. onCreate binds the layout to a SubscribeListViewModel built
 * by a Kodein-injected factory. It also registers this activity as the status listener of the
 * application's helper and attaches a handler object to each view-model event stream. onStart asks
 * the view model to refresh and reload the list. onResume stops the overlay service and resets the
 * click, campaign and duration values kept in default SharedPreferences. Adapter re-subscribe
 * clicks and activity results are passed on to the view model.
 */
package com.ixmedor.get_sub.ui.subscribe_list

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.appstatus.android.core.AppStatusManager
import com.google.android.material.appbar.MaterialToolbar
import com.ixmedor.get_sub.MVVMApplication
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.data.network.responses.CampaignItem
import com.ixmedor.get_sub.databinding.ActivitySubscribeListBinding
import com.ixmedor.get_sub.ui.service.ListScreenOverlayService
import com.ixmedor.get_sub.util.EventObserver

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import unnamed.ActivityEventHandler
import unnamed.ActivityUnitEventHandler

class SubscribeListActivity : AppCompatActivity(),
    KodeinAware,
    SubscribeListAdapter.ItemClickListener,
    AppStatusManager.StatusListener {


    /**
     * Backing field for binding. It is assigned in onCreate, so binding must not be read before
     * then.
     */
    private var _binding: ActivitySubscribeListBinding? = null
    private lateinit var adapter: SubscribeListAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var userCoinText: TextView
    private var userStateIcon: ImageView? = null
    private var unsubscribedText: TextView? = null
    private var fraudBehaviourText: TextView? = null

    /**
     * Called through the helper's listener, which onCreate sets to this activity. It re-runs the
     * same status check that onCreate starts.
     */
    override fun onRetry() {
        (application as MVVMApplication).getHelper().checkStatus()
    }

    override val kodein by closestKodein()

    /**
     * Resolved lazily from the nearest Kodein container the first time viewModel is created.
     */
    private val factory: SubscribeListViewModelFactory by instance()

    /**
     * Created on first access with the injected factory. In this class, that first access is the
     * binding assignment in onCreate.
     */
    val viewModel: SubscribeListViewModel by viewModels { factory }

    /**
     * Holds the last item passed to onReSubscribeClick.
     */
    private var campaignItem: CampaignItem? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes reach the view model. The returned Intent is not
        // passed on.
        viewModel.onActivityResult(requestCode, resultCode)
    }

    /**
     * Non-null view of _binding. The !! throws if it is read before onCreate assigns the field.
     */
    private val binding: ActivitySubscribeListBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating the layout through data binding lets its expressions read viewModel. With the
        // lifecycle owner set below, the layout also observes LiveData while this activity is
        // active.
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_subscribe_list)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        recyclerView = findViewById(R.id.list_item)
        userCoinText = findViewById(R.id.user_coin_text)
        (application as MVVMApplication).getHelper().checkStatus()
        (application as MVVMApplication).getHelper().listener = this

        fraudBehaviourText = findViewById(R.id.fraud_behaviour_text)
        unsubscribedText = findViewById(R.id.unsubscribed_text)
        userStateIcon = findViewById(R.id.user_state_icon)

        // Get the reference to MaterialToolbar
        val toolbar: MaterialToolbar = findViewById(R.id.toolbar)

        // Add a click listener to the toolbar
        toolbar.setOnClickListener {

            // A tap anywhere on the toolbar goes through the back dispatcher, the same path as the
            // system back action.
            onBackPressedDispatcher.onBackPressed()
        }


        // Each handler below is wrapped in an EventObserver and observed with this activity as
        // lifecycle owner. Delivery therefore happens only while the activity is started, and
        // stops when it is destroyed.
        val sendResult = ActivityEventHandler(0, this)

        viewModel.resultEvent.observe(this, EventObserver(sendResult))

        val openTyp = OpenTypeHandler(this)

        viewModel.openTypeEvent.observe(this, EventObserver(openTyp))

        val mf = CampaignEventHandler(this)

        viewModel.campaignEvent.observe(this, EventObserver(mf))

        val showInstructionsDialog = InstructionsDialogHandler(this)
        viewModel.showInstructionsEvent.observe(this, EventObserver(showInstructionsDialog))

        val hideInstructions = ActivityUnitEventHandler(0, this)
        viewModel.hideInstructionsEvent.observe(this, EventObserver(hideInstructions))

        val onHourlyTimerClick = ActivityEventHandler(1, this)
        viewModel.hourlyTimerClickEvent.observe(
            this,
            EventObserver(onHourlyTimerClick)
        )

        val hideDailyTimerProgressBar = ActivityUnitEventHandler(1, this)
        viewModel.hideDailyTimerProgressEvent.observe(
            this,
            EventObserver(hideDailyTimerProgressBar)
        )

        // One dialog is built here with no title and a transparent ColorDrawable(0) background. It
        // is then handed to the overlay-permission handler, which gets the dialog instead of the
        // activity.
        val dialog = Dialog(binding.root.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        with(dialog.window) {
            this?.setBackgroundDrawable(ColorDrawable(0)) // Set a transparent background to the dialog
        }
        dialog.setContentView(R.layout.subscription_check_progressbar)

        val showOverlayPermissionDialog = OverlayPermissionDialogHandler(dialog)
        viewModel.overlayPermissionEvent.observe(
            this,
            EventObserver(showOverlayPermissionDialog)
        )

        val pleaseSubscribeClick = PleaseSubscribeHandler(this)
        viewModel.pleaseSubscribeEvent.observe(
            this,
            EventObserver(pleaseSubscribeClick)
        )
    }

    override fun onResume() {
        super.onResume()
        try {
            // Stops the overlay service each time the screen comes back to the foreground. The
            // catch handles only ActivityNotFoundException.
            val se = Intent(this, ListScreenOverlayService::class.java)
            stopService(se)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

        // Resets the stored click counters to 0 on every resume.
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putInt("SUBS_CLICKED", 0)
            .apply()

        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putInt("VIEW_CLICKED", 0)
            .apply()

        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putInt("VIEW_CLICKED", 0)
            .apply()

        // Runs only when the stored overlay marker equals Subscribe. The marker is cleared first,
        // so one setting of the marker triggers this block once.
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("SCREEN_OVERLAY_ACTIVITY", null) == "Subscribe"
        ) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .edit()
                .putString("SCREEN_OVERLAY_ACTIVITY", null)
                .apply()

            if (PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getString("REWARD_CAMPAIGN_ID", null) != null
            ) {
                // A stored reward campaign id is reported to the view model as a canceled
                // subscription with the flag true. The id and the stored view duration are then
                // cleared.
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getString("REWARD_CAMPAIGN_ID", null)
                    ?.let {
                        viewModel.logSubscriptionCanceled(it, true)
                    }

                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .edit()
                    .putString("REWARD_CAMPAIGN_ID", null)
                    .apply()

                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .edit()
                    .putLong("VIEW_DURATION", 0L)
                    .apply()

            } else if (PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getLong("VIEW_DURATION", 0L) > 0L
            ) {
                // With no campaign id stored, a positive view duration is simply reset to 0.
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .edit()
                    .putLong("VIEW_DURATION", 0L)
                    .apply()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from other activities, so the list reloads each
        // time the screen becomes visible.
        viewModel.refresh()
        viewModel.getSubscriberList()
    }

    override fun onReSubscribeClick(campaignItem: CampaignItem) {
        // The item is stored before the view model handles the click.
        this.campaignItem = campaignItem
        viewModel.onSubscriptionClick(campaignItem)
    }

    /**
     * Status results need no action in this activity. Of the helper's callbacks, only onRetry does
     * work here.
     */
    override fun onStatusOk() {
    }

    override fun onStatusWarning() {
    }

    override fun onStatusBlocked() {
    }
}
