/*
 * Displays like campaigns and connects the fragment's views and dialogs to a fragment-scoped
 * LikeViewModel and an activity-scoped HomeViewModel. Its dependencies come from Kodein. onCreate
 * starts the application's helper and sets this fragment as its listener. onCreateView inflates
 * the data binding, and onViewCreated attaches observers to the view model's LiveData streams and
 * builds the like-check progress dialog. onActivityResult handles request codes 101 and 102.
 * onResume reads shared preference keys written elsewhere and either schedules a reward request or
 * shows a dialog built from the stored VIEW_DURATION.
 */
package com.ixmedor.get_sub.ui.like

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.appstatus.android.manager.AppStatusManager
import com.google.android.material.button.MaterialButton
import com.linkparser.android.util.LinkParser
import com.ixmedor.get_sub.MVVMApplication
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.data.network.responses.CampaignItem
import com.ixmedor.get_sub.databinding.FragmentLikeBinding
import com.ixmedor.get_sub.ui.home.HomeViewModel
import com.ixmedor.get_sub.util.Event
import com.ixmedor.get_sub.util.EventObserver
import com.ixmedor.get_sub.util.context.ContextUtils

import okhttp3.MultipartBody

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import observers.ErrorObserver
import observers.LikeEventHandler
import observers.LikeObserver

/**
 * <p>Fragment that shows like campaigns
 * @see Fragment
 * @see AppStatusManager.StatusListener
 * @see LikeViewModelFactory
 * @see LikeViewModel
 */
class LikeFragment : Fragment(), KodeinAware, AppStatusManager.StatusListener {


    /**
     * The container is looked up from the closest enclosing Kodein context, and the factory below
     * is resolved from it lazily, so it can only be read once the fragment is attached.
     */
    override val kodein: Kodein by closestKodein()
    private val factory : LikeViewModelFactory by instance()
    /**
     * This view model is built by the injected factory and scoped to this fragment, while
     * sharedViewModel is scoped to the host activity and so is shared with that activity's other
     * fragments.
     */
    val viewModel : LikeViewModel by viewModels { factory }
    private var _binding : FragmentLikeBinding? = null
    /**
     * This is a non-null view of _binding and throws if read before onCreateView or after
     * onDestroyView, so code using it must run only while the view exists.
     */
    val binding get() = _binding!!
   private var campaignItem: CampaignItem? = null
    private val sharedViewModel : HomeViewModel by activityViewModels()


    override fun onKodeinInit() {

    }

    override fun onKodeinReady() {

    }

    override fun onKodeinDestroy() {

    }

    /**
     * Starts the helper held by MVVMApplication; the cast throws if the application object is of
     * another class.
     */
    override fun initInjector() {
     (requireActivity().application as MVVMApplication)
            .helper
            .start()

    }


    /**
     * <p>Method to register the refresh button, the LiveData listeners
     * and the like check progress dialog
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {




        // The refresh button sits inside the noCampaign layout, and a click refreshes the shared
        // HomeViewModel first and then reloads this fragment's campaigns.
        view.findViewById<ConstraintLayout>(R.id.noCampaign).findViewById<MaterialButton>(R.id.refreshBtn).setOnClickListener {
            sharedViewModel.refresh()
            viewModel.refreshCampaigns()
        }
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again on the next onViewCreated.
        viewModel.campaignResult.observe(viewLifecycleOwner, CampaignLoadedObserver(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, LikeObserver(1, this))
        viewModel.likeCheckResult.observe(viewLifecycleOwner, EventObserver(ErrorObserver(0, this)))
        viewModel.dataLoaded.observe(viewLifecycleOwner, EventObserver(LikeEventHandler(1, this@LikeFragment)))
        viewModel.subscribeResult.observe(viewLifecycleOwner, EventObserver(DataObserver(this@LikeFragment)))
        viewModel.unsubscribeResult.observe(viewLifecycleOwner, EventObserver(LikeEventHandler(2, this@LikeFragment)))
        viewModel.subscribeErrorEvent.observe(viewLifecycleOwner, EventObserver(ErrorObserver(1, this@LikeFragment)))
        viewModel.loadingState.observe(viewLifecycleOwner, EventObserver(LikeEventHandler(3, this@LikeFragment)))
        viewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver(OverlayObserver(this)))



        // One dialog is created per view and handed to DialogObserver. It has no title and a
        // transparent window background, so only the layout's own content shows.
        val dialog = Dialog(binding.root.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setContentView(R.layout.subscription_check_progressbar)
        var title: TextView
        val desc: TextView
        // The subscription-check layout is reused here, with its two text views filled with
        // like-specific strings.
        title = dialog.findViewById(R.id.title_text)
        desc = dialog.findViewById(R.id.description_text)
        title.text = getString(R.string.checking_like_title)
        desc.text =
            getString(R.string.checking_like_desc)

        // This is registered only after the dialog's content is set, so DialogObserver always
        // receives a fully configured dialog.
        viewModel.checkingProgress.observe(viewLifecycleOwner, EventObserver(DialogObserver(dialog)))
        viewModel.timeoutEvent.observe(viewLifecycleOwner, EventObserver(LikeEventHandler(0, this@LikeFragment)))
        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver(ProgressObserver(this)))
        viewModel.refreshEvent.observe(viewLifecycleOwner, LikeObserver(0, this))

    }

    /**
     * <p>Method to start the status helper of the application
     * and register this fragment as its listener
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper is started and then given this fragment as its listener, so status callbacks
        // reach this fragment.
        super.onCreate(savedInstanceState)



        (requireActivity().application as MVVMApplication).helper
            .start()


        (requireActivity().application as MVVMApplication).helper.listener = this

    }



    /**
     *  <p>Method call at Activity Result,
     *   handles the overlay permission request (101)
     *   and starts the like campaign check after request 102
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Inside apply the receiver is the view model, so this.context, overlayPermissionEvent,
        // checkCampaign and campaignRequest below all resolve against it.
        viewModel.apply {


            // For request 101 on API 23 and above, an event is posted only when overlay permission
            // is still missing after returning. Below API 23 neither branch runs.
            if (requestCode == 101) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(
                        this.context))
                {
                    Log.d("ERROR", "Permission Granted")

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                        this.context)) {
                    overlayPermissionEvent.i(Event(Unit))
                }
            }
            // Request 102 is handled only on RESULT_OK: the link of the view model's
            // campaignRequest is parsed and passed to checkCampaign with true.
            if (requestCode == 102) {
                if (resultCode == RESULT_OK) {
                    checkCampaign(LinkParser.parse(campaignRequest.link), true)
                }
            }
        }
    }


    /**
     * <p>Method to initialize binding object
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this._binding = FragmentLikeBinding.inflate(inflater, container, false)

        // The layout gets both view models, and because the lifecycle owner is set to
        // viewLifecycleOwner, LiveData used in binding expressions stops updating once the view is
        // destroyed.
        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel
        (binding).lifecycleOwner = viewLifecycleOwner

        return binding.root

    }


    /**
     * <p>Method call at view destroy to clear binding objects
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy, since
        // the fragment instance can outlive its view.
        _binding = null
        campaignItem = null
    }

    /**
     * <p>Method invoke after overlay activity complete if like to change check status in ui
     */
    override fun onResume() {
        super.onResume()
        ContextUtils.updateState(requireContext())
        val saveSharedPreference = PreferenceManager.getDefaultSharedPreferences(
            requireContext().applicationContext)
        // SUBS_CLICKED and VIEW_CLICKED are reset to 0 on every resume, before the overlay check
        // runs.
        saveSharedPreference.edit().putInt("SUBS_CLICKED", 0).apply()
         saveSharedPreference.edit().putInt("VIEW_CLICKED", 0).apply()
        android.preference.PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext).edit().putInt("VIEW_CLICKED", 0).apply()
        // The rest runs only when SCREEN_OVERLAY_ACTIVITY equals "Like". The key is cleared at
        // once, so a later resume does not handle the same return again.
        if (android.preference.PreferenceManager.getDefaultSharedPreferences(
                requireContext().applicationContext
            )
                .getString("SCREEN_OVERLAY_ACTIVITY", null) == "Like"
        ) {
            android.preference.PreferenceManager.getDefaultSharedPreferences(
                requireContext().applicationContext
            )
                .edit().putString("SCREEN_OVERLAY_ACTIVITY", null).apply()
            // A stored REWARD_CAMPAIGN_ID takes priority, and the VIEW_DURATION dialog is
            // considered only when no id is stored.
            if (android.preference.PreferenceManager.getDefaultSharedPreferences(
                    requireContext().applicationContext
                )
                    .getString("REWARD_CAMPAIGN_ID", null) != null
            ) {

                val cId = android.preference.PreferenceManager.getDefaultSharedPreferences(
                    requireContext().applicationContext
                )
                    .getString("REWARD_CAMPAIGN_ID", null)

                if (cId != null) {
                    viewModel.loading.i(Event(true))
                    // As an example, a stored id "42" yields a form body with type=like and
                    // campaign=42. RewardRunnable then receives it with the view model and runs
                    // 5000 ms later on the looper of the thread calling onResume.
                    val body: MultipartBody = MultipartBody.Builder().apply {
                        setType(MultipartBody.FORM)
                        addFormDataPart("type", "like")
                        addFormDataPart("campaign", cId)
                    }.build()
                    var runnable = RewardRunnable(viewModel, body)
                    Handler().postDelayed(runnable, 5000)
                }
                // Both REWARD_CAMPAIGN_ID and VIEW_DURATION are cleared after scheduling, so the
                // next resume follows neither branch unless they are written again.
                android.preference.PreferenceManager.getDefaultSharedPreferences(
                    requireContext().applicationContext
                ).edit()
                    .putString("REWARD_CAMPAIGN_ID", null).apply()

                android.preference.PreferenceManager.getDefaultSharedPreferences(
                    requireContext().applicationContext
                ).edit()
                    .putLong("VIEW_DURATION", 0).apply()

            } else if (android.preference.PreferenceManager.getDefaultSharedPreferences(
                    requireContext().applicationContext
                ).getLong("VIEW_DURATION", 0) > 0
            ) {
                // This branch is reached when no reward id is stored but VIEW_DURATION is above 0.
                val dialogTitle = getString(R.string.video_not_watching_title_text)
                val dialogMessageUnformated =
                    getString(R.string.video_not_watching_details_text)

                val vDuration = android.preference.PreferenceManager.getDefaultSharedPreferences(
                    requireContext().applicationContext
                )
                    .getLong("VIEW_DURATION", 0)

                // The duration is passed as a string into the message's format placeholder; for
                // example, a stored 30 puts "30" into the text.
                val dialogMessage = String.format(dialogMessageUnformated, "$vDuration")
                android.app.AlertDialog.Builder(requireContext())
                    .run {
                        setTitle(dialogTitle)
                        setMessage(dialogMessage)
                        setPositiveButton(
                            R.string.watch_again_text,
                            WatchAgainListener(this@LikeFragment)
                        )
                        setNegativeButton(
                            R.string.cancel_btn_text
                        ) { dialog, which -> }

                        create()
                    }
                    .apply {
                        // The dialog cannot be dismissed by back or an outside touch, so the user
                        // must press a button. The negative button only closes it, while the
                        // positive one goes to WatchAgainListener.
                        setCancelable(false)
                        show()
                    }
                // VIEW_DURATION is reset to 0, so this dialog appears only once for each stored
                // duration.
                android.preference.PreferenceManager.getDefaultSharedPreferences(
                    requireContext().applicationContext
                ).edit()
                    .putLong("VIEW_DURATION", 0).apply()


            }
        }
   }



}
