/*
 * Drives the subscribe-campaign screen, linking an activity-scoped HomeViewModel with a
 * fragment-scoped CampaignViewModel. onCreateView inflates the binding, gives it both view models,
 * registers the fragment as the application helper's status listener and keeps references to a few
 * child views. onViewCreated then observes the campaign model's LiveData and events, toggling
 * panels, showing the reward and dialogs, launching permission and sign-in flows, and passing
 * messages, loading state and user updates to the home model. onResume reads keys left in default
 * SharedPreferences to either post a delayed verification request or show a "not watching" dialog.
 * The fraud check compares the stored USER_UNSUBSCRIBED_RATIO with the SUBS_FRAUD_PERCENTAGE
 * preference in three places, and getBinding is only usable between onCreateView and
 * onDestroyView.
 */
package com.ixmedor.get_sub.ui.subscribe

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.card.MaterialCardView
import com.ixmedor.get_sub.MVVMApplication
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.auth.GoogleScopes
import com.ixmedor.get_sub.data.network.responses.CampaignItem
import com.ixmedor.get_sub.databinding.SubscribeFragmentBinding
import com.ixmedor.get_sub.status.AppStatusManager
import com.ixmedor.get_sub.ui.dialog.MessageDialogFragment
import com.ixmedor.get_sub.ui.home.HomeViewModel
import com.ixmedor.get_sub.ui.subscribe_list.SubscribeListActivity
import com.ixmedor.get_sub.utils.Event
import com.ixmedor.get_sub.utils.EventObserver
import com.ixmedor.get_sub.utils.helpers.ContextUtils
import okhttp3.MultipartBody
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * As AppStatusManager.StatusListener the fragment gets initApp, onSetup, onPrepare and onCleanup
 * callbacks; only initApp has a body.
 */
class SubscribeFragment : Fragment(), KodeinAware, AppStatusManager.StatusListener{

    override val kodein by kodein()
    private val factory: SubscribeViewModelFactory by instance()
    /**
     * Holds the Lazy delegate object itself rather than delegating with "by", so
     * getSubscribeViewModel reads it through value; the instance is shared with the host activity.
     */
    private val subscribeViewModel = activityViewModels<HomeViewModel>()
    /**
     * Scoped to this fragment and created by the Kodein-injected factory, which is resolved only
     * when this lazy value is first read.
     */
    private val campaignViewModel = viewModels<CampaignViewModel> { factory }
    /**
     * Set in onCreateView and reset to null in onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: SubscribeFragmentBinding? = null
    /**
     * Last campaign from currentCampaign; openCampaignEvent reads it, and nothing opens while it
     * is null.
     */
    private var campaignItem: CampaignItem? = null
    private var unsubscribedText: TextView? = null
    private var fraudBehaviourText: TextView? = null
    private var userStateIcon: ImageView? = null
    private var infoIcon: ImageView? = null
    /**
     * Created on first use by findViewCached and cleared in onDestroyView, so entries never
     * outlive the view they came from.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Status-manager callback that re-runs the same helper initialization onCreateView performs.
     */
    override fun initApp() {
        (requireActivity().application as MVVMApplication).helper.initialize()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // infoIcon was assigned in onCreateView, which runs before this method, so the click
        // listener is attached whenever the layout has that view.
        infoIcon?.setOnClickListener {
            val dialog = MessageDialogFragment(getString(R.string.labelWarning),
                    getString(R.string.labelWarningDetailsText))

            dialog.show(requireActivity().supportFragmentManager, "TAG_ALERT_DIALOG")
        }
        // Each new user object refreshes the counters and re-evaluates the fraud state, and a null
        // user leaves the screen unchanged.
        getSubscribeViewModel().user.observe(viewLifecycleOwner, { it ->
            if (it != null) {
                unsubscribedText?.text = "Unsubscribed channel = ${it.unsubscribeCount}"
                fraudBehaviourText?.text = "Fraud Behaviour = ${it.unsubscribeRatio}%"

                var i = it.unsubscribeRatio.toInt()

                val c = requireContext()
                val sp = PreferenceManager.getDefaultSharedPreferences(c.applicationContext)
                val spVal = sp.getString("SUBS_FRAUD_PERCENTAGE", null)
                // With no stored threshold the limit is 0, so any positive ratio counts as above
                // it.
                val percentage = if (spVal != null) spVal.toInt() else 0

                val context = requireContext()
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                // Stores the ratio so the currentCampaign observer and onResume can repeat the
                // comparison without a user object.
                sharedPreferences
                        .edit()
                        .putInt("USER_UNSUBSCRIBED_RATIO", i)
                        .apply()

                userStateIcon?.apply {
                    // The comparison is strict: ratio 20 with threshold 20 still loads the check
                    // icon, and 21 loads the error icon.
                    if (i > percentage) {
                        Glide
                                .with(requireContext())
                                .load(R.drawable.ic_error)
                                .into(this)
                    } else {
                        Glide
                                .with(requireContext())
                                .load(R.drawable.ic_check)
                                .into(this)
                    }
                }
            }
        })

        // A null or false value falls into the else branch and shows the empty panel, same as no
        // campaign.
        getCampaignViewModel().campaignAvailable.observe(viewLifecycleOwner, {
            if (it == true) {
                // The non-null assertions rely on both ids being in the inflated layout;
                // findViewCached returns null only before a view exists.
                findViewCached<View>(R.id.noCampaign)!!.visibility = View.GONE
                findViewCached<ConstraintLayout>(R.id.constraintLayout)!!.visibility = View.VISIBLE
            } else {
                findViewCached<View>(R.id.noCampaign)!!.visibility = View.VISIBLE
                findViewCached<ConstraintLayout>(R.id.constraintLayout)!!.visibility = View.GONE
            }
        })

        // Reuses the empty-campaign panel and swaps its two texts for the limit message, so the
        // same panel serves both states.
        getCampaignViewModel().subscriptionLimitReached.observe(viewLifecycleOwner, EventObserver {
            findViewCached<View>(R.id.noCampaign)!!.visibility = View.VISIBLE
            findViewCached<ConstraintLayout>(R.id.constraintLayout)!!.visibility = View.GONE
            getBinding().root.run {

                findViewById<TextView>(R.id.no_campaign_text).text =
                    getString(R.string.subs_limit_cross_text)
                findViewById<TextView>(R.id.no_campaign_details).text =
                    getString(R.string.subs_limit_cross_desc)
            }
        })

        getCampaignViewModel().showMessageEvent.observe(viewLifecycleOwner, EventObserver {
            // Rewraps the payload in a fresh Event so the home model's observers can consume it
            // once, independently of this observer.
            getSubscribeViewModel().messageEvent.value = Event(it)
        })

        getCampaignViewModel().refreshHomeEvent.observe(viewLifecycleOwner, EventObserver {
            getSubscribeViewModel().refreshHome()
        })
        // On success the returned user details replace the shared user, which also triggers the
        // user observer above to recompute the fraud icon.
        getCampaignViewModel().subscribeSuccess.observe(viewLifecycleOwner, EventObserver {
            val userDetails = it.userDetails
            getSubscribeViewModel().setUser(userDetails)
            val context = requireContext()
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            // Announces the reward stored under SUBSCRIPTION_REWARD, showing 0 when that key was
            // never written.
            val coin = sharedPreferences.getLong("SUBSCRIPTION_REWARD", 0L)
            getSubscribeViewModel().showMessage(
                getString(R.string.message_coin_received).format(coin)
            )

            val sp = PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
            // When key_check_subs is true the helper poll below is skipped entirely.
            if (sp.getBoolean("key_check_subs", false)){
                return@EventObserver
            }
            (requireActivity().application as MVVMApplication).helper.run {
                // Polls the subscription state when the helper says so, otherwise re-initializes
                // it only if it has already been initialized once.
                if (shouldPoll()) {
                    checkSubscriptionState()
                } else if (mInitialized) {
                    initialize()
                }

            }

        })
        // Updates the reward display on every campaign change, using the ratio persisted by the
        // user observer rather than the live user.
        getCampaignViewModel().currentCampaign.observe(viewLifecycleOwner, {
            campaignItem = it
            // get ratio from shared preferences
            val context = requireContext()
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            val i = sharedPreferences.getInt("USER_UNSUBSCRIBED_RATIO", 0)

            val c = requireContext()
            val sp = PreferenceManager.getDefaultSharedPreferences(c.applicationContext)
            val spVal = sp.getString("SUBS_FRAUD_PERCENTAGE", null)
            val percentage = if (spVal != null) spVal.toInt() else 0

            // Example: stored ratio 35 against threshold 30 shows "0" coins and reveals the info
            // icon; ratio 25 shows the campaign's reward and hides the icon.
            if (i > percentage) {
                findViewCached<TextView>(R.id.reward_coin_text)!!.text = "0"
                infoIcon?.visibility = View.VISIBLE
            } else {
                campaignItem?.run {
                    findViewCached<TextView>(R.id.reward_coin_text)!!.text = reward.toString()
                }
                infoIcon?.visibility = View.GONE
            }

        })
        // Adds the read-only YouTube scope to the account's granted scopes and asks for them all
        // with request code 102; onActivityResult resumes the pending action when that request
        // returns RESULT_OK.
        getCampaignViewModel().requestScopesEvent.observe(viewLifecycleOwner, EventObserver { it ->
            val grantedScopes = it.grantedScopes
            grantedScopes.add(GoogleScopes.youtubeReadOnly)

            val myGoogleSignInAccount = it

            GoogleSignIn.requestPermissions(this, 102, myGoogleSignInAccount, *grantedScopes.toTypedArray())

        })

        // Opens the system overlay-permission screen for this package; onActivityResult checks the
        // outcome under request code 101.
        getCampaignViewModel().requestOverlayPermission.observe(viewLifecycleOwner, EventObserver {
            val intent = Intent(
                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:${activity?.packageName}")
            )
            startActivityForResult(intent, 101)
        })

        // Builds a client with the given sign-in options just to sign out; completion goes to
        // SignInListener with this fragment.
        getCampaignViewModel().googleSignOutEvent.observe(viewLifecycleOwner, EventObserver {
            // Configure Google Sign In
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build()

            val googleSignClient = GoogleSignIn.getClient(getBinding().root.context, gso)
            googleSignClient
                    .signOut()
                    .addOnCompleteListener(SignInListener(this@SubscribeFragment))
        })

        // Opens the current campaign's video with the event payload, then starts the screen
        // overlay tagged "Subscribe", the value onResume compares against SCREEN_OVERLAY_ACTIVITY.
        getCampaignViewModel().openCampaignEvent.observe(viewLifecycleOwner, EventObserver {
            try {
                campaignItem?.let { item ->
                    ContextUtils.openVideo(getBinding().root.context, item.video.uid, it)
                    ContextUtils.startScreenOverlay(getBinding().root.context, item, "Subscribe")
                }
            } catch (e: Exception) {
                // Failures from either call are only printed, so the screen stays as it was.
                e.printStackTrace()
            }
        })

        getCampaignViewModel().campaignNoticeEvent.observe(viewLifecycleOwner, EventObserver {
            ContextUtils.showCampaignNotice(getBinding().root.context)
        })
        // Mirrors the campaign model's loading flag into the shared home model, so loading is
        // shown through that model.
        getCampaignViewModel().loading.observe(viewLifecycleOwner, {
            getSubscribeViewModel().setLoading(it)
        })


        // A single untitled, transparent-background dialog is created per view creation and reused
        // for every progress event.
        val dialog = Dialog(getBinding().root.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.subscription_check_progressbar)

        getCampaignViewModel().progressDialogEvent.observe(viewLifecycleOwner,
                EventObserver {
                    if (it) {
                        dialog.show()
                    } else {
                        // Both dismiss and cancel are called on false, so cancel listeners see it
                        // too; repeated false events are harmless.
                        dialog.dismiss()
                        dialog.cancel()
                    }
                })
    }

    /**
     * Memoizes findViewById by id. A missing id stores null and is looked up again on the next
     * call, and the cast to T is unchecked, so a wrong type fails where the result is used.
     */
    private fun <T : View> findViewCached(id: Int): T? {
        if (viewCache == null) {
            viewCache =
                HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            // Without a fragment view there is nothing to search, so null is returned and nothing
            // is cached.
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    fun getSubscribeViewModel() = subscribeViewModel.value

    fun getCampaignViewModel() = campaignViewModel.value

    /**
     * Fails fast with NullPointerException before onCreateView or after onDestroyView instead of
     * handing out a stale binding.
     */
    fun getBinding() = binding ?: throw NullPointerException()

    /**
     * Handles the two request codes started by this fragment: 101 for the overlay settings screen
     * and 102 for the Google scope request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val viewModel = getCampaignViewModel()
        if (requestCode == 101) {
            // Check if the permission has been granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(
                    viewModel.appContext
                )
            ) {
                Log.d("ERROR", "Permission Granted")
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                    viewModel.appContext
                )
            ) {
                viewModel.overlayPermissionDenied.value = Event(Unit)
            }
        }
        // Reruns the action saved in pendingAction with true as the second argument, only after
        // the scope grant succeeded.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            viewModel.performAction(viewModel.pendingAction.get(), true)
        }
    }


    /**
     * The binding gets both view models and the view lifecycle owner so data-bound expressions
     * follow the view, not the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = SubscribeFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = getSubscribeViewModel()
            viewModelCampaign = getCampaignViewModel()
            lifecycleOwner = viewLifecycleOwner
        }
        (requireActivity().application as MVVMApplication).helper.initialize()
        (requireActivity().application as MVVMApplication).helper.listener = this
        // These lookups run once per view creation and fill fields the observers in onViewCreated
        // read later.
        val btnNext = getBinding().root.findViewById<MaterialCardView>(R.id.btn_next)
        val btnRefresh = getBinding().root.findViewById<Button>(R.id.refreshBtn)
        fraudBehaviourText = getBinding().root.findViewById(R.id.fraud_behaviour_text)
        unsubscribedText = getBinding().root.findViewById(R.id.unsubscribed_text)
        userStateIcon = getBinding().root.findViewById(R.id.user_state_icon)
        infoIcon = getBinding().root.findViewById(R.id.info_icon)
        btnNext.setOnClickListener {
            val context = requireContext()
            try {
                // Starts the list screen from the fragment's context; if no activity resolves, the
                // stack trace is printed and nothing else happens.
                context.startActivity(
                    Intent(
                        context,
                        SubscribeListActivity::class.java
                    )
                )
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        // Refreshes both view models together so the user summary and campaign stay in step.
        btnRefresh.setOnClickListener {
            getSubscribeViewModel().refresh()
            getCampaignViewModel().refresh()
        }
        return (getBinding().root)
    }

    /**
     * Drops view-bound state so nothing outlives the destroyed view; the view models keep their
     * data.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        campaignItem = null
        viewCache?.clear()
    }

    override fun onSetup() {
    }

    override fun onPrepare() {
    }

    override fun onResume() {
        super.onResume()
        // Runs ContextUtils.handleResume on every resume, before the overlay follow-up below.
        getBinding().run {
            ContextUtils.handleResume(root.context)
        }

        // Resets the SUBS_CLICKED and VIEW_CLICKED counters to 0 on each resume.
        val sp = PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
        sp.edit()
                .putInt("SUBS_CLICKED", 0)
                .apply()
        val sp2 = PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
        sp2.edit()
                .putInt("VIEW_CLICKED", 0)
                .apply()
        val sp3 = PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
        sp3.edit()
                .putInt("VIEW_CLICKED", 0)
                .apply()

        getBinding().run {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.root.context.applicationContext)
            // Runs only when the stored overlay tag is "Subscribe", and clears it right away so a
            // later resume does not repeat this.
            if (sharedPreferences.getString("SCREEN_OVERLAY_ACTIVITY", null) == "Subscribe") {
                sharedPreferences
                        .edit()
                        .putString("SCREEN_OVERLAY_ACTIVITY", null)
                        .apply()
                getBinding().run {
                    // A stored REWARD_CAMPAIGN_ID leads to a verification request; without one,
                    // the stored view duration decides whether to warn.
                    if (PreferenceManager
                                    .getDefaultSharedPreferences(this.root.context.applicationContext)
                                    .getString("REWARD_CAMPAIGN_ID", null) != null
                    ) {
                        getBinding().run {
                            val newSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.root.context.applicationContext)
                            val cmpId = newSharedPreferences
                                    .getString("REWARD_CAMPAIGN_ID", null)
                            if (cmpId != null){
                                // Signals the campaign model that verification has begun before
                                // the request is scheduled.
                                getCampaignViewModel().verifyingEvent.value = Event(true)
                                val c = getCampaignViewModel().appContext
                                val sp = PreferenceManager.getDefaultSharedPreferences(c.applicationContext)
                                val i = sp.getInt("USER_UNSUBSCRIBED_RATIO", 0)
                                val spVal = c.applicationContext.run {
                                    val sp = PreferenceManager.getDefaultSharedPreferences(this)
                                    sp.getString("SUBS_FRAUD_PERCENTAGE", null)
                                }
                                val percentage = if (spVal != null) spVal.toInt() else 0
                                // Example: ratio 35 with threshold 30 sends type=subscribe,
                                // was_rejected=true and the campaign id; at or below the threshold
                                // was_rejected is left out.
                                val callbackResponse = if (i > percentage){
                                    MultipartBody.Builder().run {
                                        setType(MultipartBody.FORM)
                                        addFormDataPart(
                                            "type",
                                            "subscribe"
                                        )
                                        addFormDataPart("was_rejected", "true")
                                        addFormDataPart("campaign", cmpId)
                                        build()
                                    }
                                } else {
                                    MultipartBody.Builder().run {
                                        setType(MultipartBody.FORM)
                                        addFormDataPart(
                                            "type",
                                            "subscribe"
                                        )
                                        addFormDataPart("campaign", cmpId)
                                        build()
                                    }
                                }
                                // The request is posted on the main looper 5000 ms later, where
                                // VideoStatusRunnable receives the view model and the form body.
                                Handler(Looper.getMainLooper())
                                    .postDelayed(
                                        VideoStatusRunnable(
                                            getCampaignViewModel(),
                                            callbackResponse
                                        ), 5000
                                    )
                            }
                        }
                        // Clears the campaign id and view duration right after scheduling, so the
                        // next resume neither re-sends nor shows the warning.
                        getBinding().run {
                            PreferenceManager
                                .getDefaultSharedPreferences(this.root.context.applicationContext)
                                .edit()
                                .putString("REWARD_CAMPAIGN_ID", null)
                                .apply()
                        }
                        getBinding().run {
                            PreferenceManager
                                .getDefaultSharedPreferences(this.root.context.applicationContext)
                                .edit()
                                .putLong("VIEW_DURATION", 0L)
                                .apply()
                        }
                    } else {
                        // Reached when the overlay ran but no reward campaign id was stored.
                        getBinding().run {
                            val duration = PreferenceManager
                                .getDefaultSharedPreferences(this.root.context.applicationContext)
                                .getLong("VIEW_DURATION", 0L)
                            // Only a positive VIEW_DURATION triggers the dialog; its value is
                            // formatted into the details text, so 12 becomes "12".
                            if (duration > 0L) {
                                val details =
                                    getString(R.string.video_not_watching_details_text)
                                        .format(duration.toString())
                                val builder = AlertDialog.Builder(this.root.context)
                                builder.setTitle(R.string.video_not_watching_title_text)
                                builder.setMessage(details)
                                builder.setPositiveButton(
                                    R.string.watch_again_text,
                                    WatchAgainListener(this@SubscribeFragment)
                                )
                                builder.setNegativeButton(R.string.cancel_btn_text, CancelListener)
                                val dialog = builder.create()
                                // Not cancelable, so the user must choose Watch Again
                                // (WatchAgainListener with this fragment) or Cancel.
                                dialog.setCancelable(false)
                                dialog.show()
                                // Resetting the duration to 0 makes the dialog appear once per
                                // overlay return.
                                getBinding().run {
                                    PreferenceManager
                                        .getDefaultSharedPreferences(this.root.context.applicationContext)
                                        .edit()
                                        .putLong("VIEW_DURATION", 0L)
                                        .apply()
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Status-manager cleanup callback with no body, like onSetup and onPrepare.
     */
    override fun onCleanup() {
    }
}
