/*
 * Shows one campaign passed in as JSON through the intent extra "campaign_details". onCreate
 * parses it into a CampaignItem, fills the logo, title, done/total counter and progress bar from
 * either its subscribe or its view counts, and colors the state label and bar by the campaign
 * state. The view model is asked for the campaign's channel responses, and its campaignDetails
 * LiveData feeds a RecyclerView adapter. A Play review request starts in onCreate, and
 * requestReview uses whatever ReviewInfo has arrived by then. Views are found through
 * findCachedView, and the binding lives from setContentView until onDestroy.
 */
package com.ixmedor.get_sub.ui.campaign_details

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.data.network.responses.CampaignItem
import com.ixmedor.get_sub.databinding.ActivityCampaignDetailsBinding
import com.ixmedor.get_sub.ui.BaseActivity
import com.ixmedor.get_sub.util.EventObserver
import com.ixmedor.get_sub.util.extensions.setImageURL
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class CampaignDetailsActivity : BaseActivity(), KodeinAware {
    override val kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, which happens when viewModels first needs
     * to build the view model.
     */
    private val factory: CampaignDetailsViewModelFactory by instance()
    /**
     * viewModels creates the view model once for this activity and reuses it afterwards, so the
     * factory is only consulted when none exists yet.
     */
    private val viewModel: CampaignDetailsViewModel by viewModels { factory }
    /**
     * Maps a view id to the view findCachedView found for it, and is filled on demand.
     */
    private var viewCache = HashMap<Int, View?>()
    private var _binding: ActivityCampaignDetailsBinding? = null
    /**
     * Throws if read before setContentView in onCreate or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate before anything calls requestReview, because the in-app branch of
     * requestReview reads it and a lateinit read before assignment throws.
     */
    lateinit var manager: ReviewManager
    /**
     * Stays null until requestReviewFlow completes successfully, so a requestReview call made
     * before that completion finds nothing to launch.
     */
    var reviewInfo: ReviewInfo? = null

    /**
     * Returns at once when the preference USER_RATE_GIVEN is true. Otherwise REVIEW_TYPE picks the
     * path: "IN_APP_REVIEW" launches the Play review flow if reviewInfo is ready, and any other
     * value, or no value at all, builds a rating prompt and shows it later.
     */
    fun requestReview() {
        val pref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (pref.getBoolean("USER_RATE_GIVEN", false)) return
        val pref_review = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // getString returns null when the key is unset, and Kotlin's equals on a nullable String
        // then returns false, so a missing REVIEW_TYPE takes the else branch.
        if (pref_review.getString("REVIEW_TYPE", null)
                .equals("IN_APP_REVIEW")
        ) {
            if (reviewInfo != null) {
                val flow = manager.launchReviewFlow(this, reviewInfo!!)
                flow.addOnCompleteListener {
                }
                flow.addOnFailureListener {
                }
            }
        } else {
            val ratingBuilder = e.e.a.a.c.a(this)
            ratingBuilder.a = 4
            // Uses the same feedback_email_link string that the state dialog turns into a link.
            ratingBuilder.b = resources.getString(R.string.feedback_email_link)
            ratingBuilder.c = customRatingBar(this)
            val snackMessage = ratingBuilder.a()
            // Posted to the main looper with a 1000 ms delay, so the prompt appears about a second
            // after requestReview returns.
            Handler(Looper.getMainLooper()).postDelayed({
                snackMessage.show()
            }, 1000)
        }
    }

    @SuppressLint("LongLogTag", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any findCachedView call, because findViewById only finds views once the
        // content view is set.
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_details)
        binding.viewModel = viewModel
        // Lets the layout's bindings to the view model's LiveData update with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        val toolbar: MaterialToolbar = findCachedView(R.id.toolbar)
        // Mode 0 of ActionClickListener sends the toolbar's navigation tap to onBackPressed.
        toolbar.setNavigationOnClickListener(
            ActionClickListener(
                0,
                this
            )
        )

        manager = ReviewManagerFactory.create(this)
        // Runs asynchronously; only a successful task stores its ReviewInfo for requestReview.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
        val campaignDetails = intent.getStringExtra("campaign_details")
        // Without the extra, no fields are filled and no responses are requested, but the
        // state-info listener and both observers below are still registered.
        if (campaignDetails != null) {
            // Any exception inside this block is printed and swallowed, leaving the remaining
            // fields as the layout set them.
            try {
                val campaignItem =
                    Gson().fromJson(campaignDetails, CampaignItem::class.java)!!
                // Starts the load whose result comes back through the campaignDetails observer
                // registered below.
                viewModel.getChannelResponseDetails(campaignItem.id)
                val seeAllBtn: Button = findCachedView(R.id.seeAllBtn)
                // The listener keeps this campaign so a tap reloads responses for the same id.
                seeAllBtn.setOnClickListener(SeeAllClickListener(campaignItem, this))
                // Only "subscribe" uses the channel thumbnail and subscribe counts; every other
                // type takes the video and view counts.
                when (campaignItem.type) {
                    "subscribe" -> {
                        val logo: ImageView = findCachedView(R.id.campaign_image_id)
                        logo.setImageURL(campaignItem.channel.thumbnailUrl)
                        val title: TextView = findCachedView(R.id.title_id)
                        title.text = getString(R.string.list_subs_text)
                        val numberOfCampaign: TextView = findCachedView(R.id.numberOfCampaigns)
                        // Shows done over total, e.g. subscribes 200 and remSubscribes 50 give
                        // "150/200".
                        numberOfCampaign.text =
                            (campaignItem.subscribes - campaignItem.remSubscribes).toString() + "/" + campaignItem.subscribes
                        val campaignProgress: ProgressBar =
                            findCachedView(R.id.campaign_progress_id)
                        // Integer arithmetic truncates: 150 * 100 / 200 gives 75, while 1 done of
                        // 3 gives 33.
                        campaignProgress.progress =
                            ((campaignItem.subscribes - campaignItem.remSubscribes) * 100) / campaignItem.subscribes
                    }
                    else -> {

                        val logo: ImageView = findCachedView(R.id.campaign_image_id)
                        logo.setImageURL(campaignItem.video.thumbnailUrl)
                        val title: TextView = findCachedView(R.id.title_id)
                        title.text = getString(R.string.list_view_text)
                        val numberOfCampaign: TextView = findCachedView(R.id.numberOfCampaigns)
                        numberOfCampaign.text =
                            (campaignItem.views - campaignItem.remViews).toString() + "/" + campaignItem.views
                        val campaignProgress: ProgressBar =
                            findCachedView(R.id.campaign_progress_id)
                        val progress: Int =
                            ((campaignItem.views - campaignItem.remViews) * 100) / campaignItem.views
                        campaignProgress.progress = progress
                        // Asks for a review only for view campaigns at least 70 percent done, e.g.
                        // views 1000 and remViews 300 give exactly 70 and trigger it.
                        if (progress >= 70) {
                            requestReview()
                        }

                    }
                }

                // Each known state sets its own label text and color, and suspended, flagged and
                // inactive also show the info icon; an unmatched state leaves the layout's
                // defaults.
                when (campaignItem.state) {
                    "active" -> {
                        val campaignState: TextView = findCachedView(R.id.campaignType)
                        campaignState.text = "Active"
                        campaignState.setTextColor(ContextCompat.getColor(this, R.color.green_700))
                        // progressTintList exists only from API 21, so older devices keep the
                        // default bar color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val campaignProgress: ProgressBar =
                                findCachedView(R.id.campaign_progress_id)
                            campaignProgress.progressTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.green_700
                                    )
                                )
                        }
                    }
                    "suspended" -> {
                        val campaignState: TextView = findCachedView(R.id.campaignType)
                        campaignState.text = "Suspended"
                        val campaignInfo: ImageView = findCachedView(R.id.labelStateInfo)
                        campaignInfo.visibility = View.VISIBLE
                        campaignState.setTextColor(ContextCompat.getColor(this, R.color.red_500))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val campaignProgress: ProgressBar =
                                findCachedView(R.id.campaign_progress_id)
                            campaignProgress.progressTintList =
                                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red_500))
                        }
                    }
                    "flagged" -> {
                        val campaignState: TextView = findCachedView(R.id.campaignType)
                        campaignState.text = "Flagged"
                        val campaignInfo: ImageView = findCachedView(R.id.labelStateInfo)
                        campaignInfo.visibility = View.VISIBLE
                        campaignState.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.yellow_800
                            )
                        )
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val campaignProgress: ProgressBar =
                                findCachedView(R.id.campaign_progress_id)
                            campaignProgress.progressTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.yellow_800
                                    )
                                )
                        }
                    }
                    "paused" -> {
                        val campaignState: TextView = findCachedView(R.id.campaignType)
                        campaignState.text = "Paused"
                        campaignState.setTextColor(ContextCompat.getColor(this, R.color.cyan_500))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val campaignProgress: ProgressBar =
                                findCachedView(R.id.campaign_progress_id)
                            campaignProgress.progressTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.cyan_500
                                    )
                                )
                        }
                    }
                    "stopped" -> {
                        val campaignState: TextView = findCachedView(R.id.campaignType)
                        campaignState.text = "Stopped"
                        // Stopped uses grey_600 for the text but grey_400 for the bar below.
                        campaignState.setTextColor(ContextCompat.getColor(this, R.color.grey_600))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val campaignProgress: ProgressBar =
                                findCachedView(R.id.campaign_progress_id)
                            campaignProgress.progressTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.grey_400
                                    )
                                )
                        }
                    }
                    "inactive" -> {
                        val campaignState: TextView = findCachedView(R.id.campaignType)
                        campaignState.text = "Inactive"
                        val campaignInfo: ImageView = findCachedView(R.id.labelStateInfo)
                        campaignInfo.visibility = View.VISIBLE
                        campaignState.setTextColor(ContextCompat.getColor(this, R.color.grey_600))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val campaignProgress: ProgressBar =
                                findCachedView(R.id.campaign_progress_id)
                            campaignProgress.progressTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.grey_600
                                    )
                                )
                        }
                    }
                    "completed" -> {
                        val campaignState: TextView = findCachedView(R.id.campaignType)
                        campaignState.text = "Completed"
                        campaignState.setTextColor(ContextCompat.getColor(this, R.color.blue_500))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val campaignProgress: ProgressBar =
                                findCachedView(R.id.campaign_progress_id)
                            campaignProgress.progressTintList =
                                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.blue_500))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Registered whether or not parsing succeeded; a tap opens the state dialog through mode
        // 1.
        val campaignInfo: ImageView = findCachedView(R.id.labelStateInfo)
        campaignInfo.setOnClickListener(
            ActionClickListener(
                1,
                this
            )
        )



        viewModel.rateUs.observe(this, EventObserver {
            // Any exception while building the options or the sign-in client is printed here
            // instead of reaching the observer's caller.
            try {
                // Signs the user out of the Google account requested with this server client id
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .build()
                GoogleSignIn.getClient(this, options).signOut().addOnCompleteListener {
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })


        viewModel.campaignDetails.observe(this, Observer {
            // Only a non-empty list installs a new adapter, so an empty result leaves any earlier
            // list on screen.
            if (it.size > 0) {
                val recyclerView: RecyclerView = findCachedView(R.id.listItem)
                val getMsgPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.applicationContext)
                // The third argument is 0 when the preference key_check_subs is true and 7
                // otherwise.
                val adapter = CampaignDetailsAdapter(this, it, if (getMsgPref.getBoolean("key_check_subs", false)) 0 else 7)
                (findCachedView(R.id.listItem) as RecyclerView).setHasFixedSize(true)
                (findCachedView(R.id.listItem) as RecyclerView).adapter = adapter
            }


        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the binding no longer holds the destroyed views; later
        // reads of binding throw.
        _binding = null
    }

    /**
     * Keeps a strong reference to the activity for as long as the button holds this listener.
     */
    class SeeAllClickListener(private val item: CampaignItem, private val activity: CampaignDetailsActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Requests the full response list for the same campaign id that onCreate passed to
            // getChannelResponseDetails.
            activity.viewModel.seeAllChannelResponseDetails(item.id)
        }
    }


    /**
     * Mode 0 goes back and mode 1 shows the campaign-state dialog; any other mode does nothing.
     */
    class ActionClickListener(private val mode: Int, private val activity: CampaignDetailsActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (mode) {
                0 -> {
                    // On Campaign Details Go Back
                    activity.onBackPressed()
                }
                1 -> {
                    // On Show State
                    val message = SpannableString(activity.getString(R.string.campaign_state_dialog_details))
                    // The clickable span and the color span below cover the same range, so the
                    // link text is both tappable and blue_600.
                    val clickableSpan: ClickableSpan = user(activity)
                    val foreGroundSpan = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue_600))
                    // indexOf finds the first occurrence of the link text in the message; with the
                    // link at index 40 and 20 characters long, both spans cover 40 to 60.
                    val startIndexOfLink =
                        message.indexOf(activity.getString(R.string.feedback_email_link))
                    message.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + activity.getString(R.string.feedback_email_link).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    message.setSpan(foreGroundSpan, startIndexOfLink, startIndexOfLink + activity.getString(R.string.feedback_email_link).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The positive button only dismisses the dialog.
                    val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog)
                        .setIcon(ContextCompat.getDrawable(activity, R.drawable.icons_error))
                        .setTitle(R.string.warning_text)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok_text) { _, _ ->
                        }

                    val alertDialog: AlertDialog = builder.show()
// Make the textview clickable. Must be called after show()
                    val textView = alertDialog.findViewById(android.R.id.message) as? TextView
                    // A ClickableSpan only reacts to taps when the TextView uses
                    // LinkMovementMethod; if the cast yields null the link stays inert.
                    textView?.movementMethod = LinkMovementMethod.getInstance()

                }
            }
        }
    }


    // Looks a view up by id once and keeps it for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        // The first call for an id runs findViewById and stores the result, and later calls return
        // that same instance. getOrPut treats a stored null as absent, so a lookup that found
        // nothing is retried on the next call. The cast to T is unchecked, so asking for the wrong
        // view type fails with ClassCastException where the caller uses the result.
        return viewCache.getOrPut(id) {
            findViewById(id)
        } as T
    }


}
