/*
 * Runs the main screen: it picks the start fragment from the launching intent and wires the
 * drawer, bottom bar and toolbar to one NavController. A BillingClient built in onCreate receives
 * purchase results in onPurchasesUpdated and is handed to the offer dialogs. Purchases go to the
 * view model, and verified ones come back through verifiedPurchaseEvent to be acknowledged. Most
 * settings, such as offers, banner timings, click counters and flags, are read from and written to
 * the default SharedPreferences, which tie onCreate, onStart and the dialogs together. Dialogs
 * that use billingClient are shown from onStart or from runnables posted during onCreate, so they
 * run after the client is assigned.
 */
package com.ixmedor.get_sub.ui.home

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmedor.get_sub.KeepStateNavigator
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.analytics.AnalyticsLogger
import com.ixmedor.get_sub.data.network.requests.SubscriptionRequest
import com.ixmedor.get_sub.data.network.responses.BannerOffer
import com.ixmedor.get_sub.data.network.responses.BannerOfferList
import com.ixmedor.get_sub.data.network.responses.InstantOffer
import com.ixmedor.get_sub.databinding.ActivityHomeBinding
import com.ixmedor.get_sub.ui.BaseActivity
import com.ixmedor.get_sub.ui.dialog.AppOfferDialog
import com.ixmedor.get_sub.ui.dialog.DialogTransaction
import com.ixmedor.get_sub.ui.dialog.InstantOfferDialog
import com.ixmedor.get_sub.ui.dialog.NoticeDialog
import com.ixmedor.get_sub.ui.dialog.NoticeDialogFragment
import com.ixmedor.get_sub.ui.dialog.ReferDialog
import com.ixmedor.get_sub.ui.dialog.YearlyOfferDialog
import com.ixmedor.get_sub.ui.faq.FaqActivity
import com.ixmedor.get_sub.ui.launcher.LauncherActivity
import com.ixmedor.get_sub.ui.purchase.EvraRaActivity
import com.ixmedor.get_sub.ui.purchase.SubscriptionActivity
import com.ixmedor.get_sub.ui.recent.RecentActivity
import com.ixmedor.get_sub.ui.reward.RewardActivity
import com.ixmedor.get_sub.ui.support.SupportActivity
import com.ixmedor.get_sub.utils.Event
import com.ixmedor.get_sub.utils.EventObserver
import com.ixmedor.get_sub.utils.LocalizationUtil
import com.ixmedor.get_sub.utils.extensions.convertToInstantOffer
import com.ixmedor.get_sub.utils.extensions.launchActivity
import com.ixmedor.get_sub.utils.extensions.showErrorMessage
import com.ixmedor.get_sub.utils.extensions.showMessage
import com.ixmedor.get_sub.utils.extensions.showSnackbar
import com.ixmedor.get_sub.utils.extensions.startNewActivity

import de.hdodenhof.circleimageview.CircleImageView

import e.e.a.a.c
import e.f.a.a.h

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import java.util.LinkedList

import kotlin.math.ceil
import kotlin.random.Random

class HomeActivity : BaseActivity(), KodeinAware, PurchasesUpdatedListener,
    NoticeDialogFragment.NoticeDialogListener {

    /**
     * The DI container comes from the nearest enclosing context, and the factory below is resolved
     * from it lazily, the first time viewModel is read.
     */
    override val kodein by closestKodein()
    private val factory: HomeViewModelFactory by instance()
    /**
     * The same view model is given to the layout binding and to every observer registered at the
     * end of onCreate.
     */
    val viewModel: HomeViewModel by viewModels { factory }

    /**
     * Assigned only in setupBannerAds, and only when a banner offer has time left, so
     * cancelBannerTimer checks isInitialized before cancelling.
     */
    private lateinit var timer: CountDownTimer
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController
    private lateinit var billingClient: BillingClient
    private lateinit var manager: ReviewManager
    /**
     * Remaining seconds per banner offer, read once in onCreate and indexed in step with the
     * entries of BANNER_OFFER_LIST in setupBannerAds.
     */
    private lateinit var listOfRemainingTimesInLocal: List<Long>
    private var labelProfilePic: CircleImageView? = null
    private var labelName: TextView? = null
    private var labelEmail: TextView? = null
    private var labelVipIcon: ImageView? = null
    private var fraudBehaviourText: TextView? = null
    private var reviewInfo: ReviewInfo? = null

    /**
     * Set in onCreate and cleared in onDestroy; the non-null getter below throws if binding is
     * read outside that window, for example from a late callback.
     */
    private var _binding: ActivityHomeBinding? = null
    val binding: ActivityHomeBinding
        get() = _binding!!

    /**
     * Called by the billing library for the listener registered when billingClient is built.
     * Auto-renewing purchases are verified through the view model in a coroutine, other completed
     * purchases are sent directly, and pending ones are only logged. An ITEM_ALREADY_OWNED result
     * is not OK, so it shows the snackbar and also falls through to the debug message in the else
     * branch.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            showSnackbar(binding.rootLayout, getString(R.string.purchased_text), 0)
        }

        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (purchase.isAutoRenewing) {
                        // The request carries the fixed flag true plus the package name, SKU and
                        // token, taken straight from the purchase.
                        val subscriptionRequest = SubscriptionRequest(true, purchase.packageName, purchase.sku, purchase.purchaseToken)
                        // The coroutine lives in viewModelScope, so it is cancelled when the view
                        // model is cleared rather than when this activity is destroyed.
                        viewModel.viewModelScope.launch {
                            viewModel.verifyPurchase(subscriptionRequest, purchase)
                        }
                    } else {
                        // This path skips verifyPurchase, and the purchase is handed over as it
                        // arrived.
                        viewModel.sendPurchase(purchase)
                    }
                }
                else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // Pending purchases get no UI or server call here; a later callback with the
                    // PURCHASED state is what processes them.
                    Log.d("EvraRaActivity", "Received a pending purchase of SKU: ${purchase.sku}")
                }
            }
        } else {
            showMessage(this@HomeActivity, result.debugMessage)
        }

    }

    @SuppressLint("RestrictedApi", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything reads binding, such as the snackbars, and before the
        // findViewById calls below, which search the layout inflated here.
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this@HomeActivity

        // Kept nullable; serviceMessageEvent writes into it and uses a safe call.
        fraudBehaviourText = binding.root.findViewById(R.id.fraud_behaviour_text)

        // Stored as a JSON array of seconds, for example "[3600,0]", which becomes [3600, 0]: the
        // first banner offer has an hour left and the second has expired.
        val listOfRemainingTimesInString = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getString("BANNER_OFFER_REMAINING_TIME_LIST_IN_LOCAL", null)
        val itemType = object : TypeToken<List<Long>>() {}.type
        listOfRemainingTimesInLocal = Gson().fromJson(listOfRemainingTimesInString, itemType)

        // The review request completes asynchronously, so reviewInfo may still be null when the
        // Campaign branch below checks it, and then no review flow is launched.
        manager = ReviewManagerFactory.create(this@HomeActivity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewInfo = request.result
            }
        }

        // Each extra is read twice, once through getStringExtra and once through the extras
        // bundle, under the same key, so the two values of a pair are both set or both null.
        val purchasePackageId = intent.getStringExtra("purchase_package_id")
        val purchasePackageId2 = intent.extras?.getString("purchase_package_id")
        val inviteDialog = intent.getStringExtra("invite_dialog")
        val inviteDialog2 = intent.extras?.getString("invite_dialog")
        val lifetimeSubsDialog = intent.getStringExtra("subs_lifetime_dialog")
        val lifetimeSubsDialog2 = intent.extras?.getString("subs_lifetime_dialog")
        val onetimeSubsDialog = intent.getStringExtra("subs_onetime_dialog")
        val onetimeSubsDialog2 = intent.extras?.getString("subs_onetime_dialog")

        // Dialogs requested by the launching intent are only shown to a signed-in user
        if (intent.extras != null) {
            // The try only covers code that runs right away; the runnables posted with postDelayed
            // run later on the main looper, outside this catch.
            try {
                // When h.n returns null for this activity, requestGoogleSignIn runs instead and
                // none of the requested dialogs are opened.
                if (h.n(this@HomeActivity) == null) {
                    requestGoogleSignIn()
                } else {
                    if (purchasePackageId != null) {
                        showOfferForProduct(purchasePackageId)
                    }
                    if (purchasePackageId2 != null) {
                        showOfferForProduct(purchasePackageId2)
                    }

                    if (inviteDialog != null || inviteDialog2 != null) {
                        openReferDialog()
                    }

                    if (lifetimeSubsDialog != null || lifetimeSubsDialog2 != null) {
                        // Posting with a 500 ms delay lets onCreate finish first, so
                        // billingClient, which is assigned near the end of onCreate, is
                        // initialized when the dialog reads it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            openInstantOfferDialog()
                        }, 500)
                    }

                    if (onetimeSubsDialog != null || onetimeSubsDialog2 != null) {
                        // Same delay as above; AppOfferDialog takes billingClient, which would
                        // still be uninitialized if this ran synchronously.
                        Handler(Looper.getMainLooper()).postDelayed({
                            DialogTransaction(supportFragmentManager).apply {
                                add(AppOfferDialog(this@HomeActivity, billingClient))
                            }.commit()
                        }, 500)
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // This check runs whether or not the intent had extras.
        if (h.n(this@HomeActivity) == null) {
            requestGoogleSignIn()
        }

        // The animated GIF fills the offer button; the block below either gives the button a click
        // action or hides it.
        Glide.with(this).asGif().load(R.drawable.gift).into(findViewById<ImageView>(R.id.offerButtonId))

        findViewById<FloatingActionButton>(R.id.fabMore).setOnClickListener {
            launchActivity(this@HomeActivity, EvraRaActivity::class.java)
        }

        // With no INSTANT_OFFER key the string is null, Gson returns null for it, and the button
        // is hidden.
        if (Gson().fromJson(
                PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("INSTANT_OFFER", null),
                InstantOffer::class.java
            ) != null
        ) {
            findViewById<ImageView>(R.id.offerButtonId).setOnClickListener {
                showInstantOfferDialog()
            }
        } else {
            findViewById<ImageView>(R.id.offerButtonId).visibility = View.GONE
        }

        findViewById<TextView>(R.id.user_coin_text).setOnClickListener {
            launchActivity(this@HomeActivity, EvraRaActivity::class.java)
        }

        // The toolbar must be the support action bar before setupActionBarWithNavController is
        // called further down.
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))

        val bottomNavigationView: BottomNavigationView = findViewById(R.id.bottomNavigationView)
        bottomNavigationView.background = null

        // The item at index 2 (the third item) is disabled, so it can't be selected from the
        // bottom bar.
        bottomNavigationView.menu.getItem(2).isEnabled = false

        navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        // The navigator is added before the graph is inflated, because inflation looks up each
        // destination's navigator in this provider.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val navigator = KeepStateNavigator(this, navHostFragment.childFragmentManager, R.id.nav_host_fragment)
        navController.navigatorProvider.addNavigator(navigator)

        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_graph)

        // The start destination is chosen from the launching intent
        when (intent.getStringExtra("StartFragment")) {

            ("Subscribe") -> {
                // Every branch except Campaign resets click counters in preferences before
                // choosing its fragment; this one resets VIEW_CLICKED.
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("VIEW_CLICKED", 0).apply()
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("VIEW_CLICKED", 0).apply()
                graph.startDestination = R.id.subscribeFragment
            }

            ("Campaign") -> {
                // On the Campaign start, a rating prompt appears while USER_RATE_GIVEN is false.
                // REVIEW_TYPE selects between the in-app review flow and the dialog built through
                // c.a; any other value, including null, takes the dialog path.
                graph.startDestination = R.id.campaignFragment
                val userGivenRate = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getBoolean("USER_RATE_GIVEN", false)

                if (!userGivenRate) {
                    when (PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("REVIEW_TYPE", null)) {
                        "IN_APP_REVIEW" -> {
                            reviewInfo?.let {
                                // Both listeners are empty, so USER_RATE_GIVEN is not set on this
                                // path, and later Campaign starts may launch the flow again.
                                val flow = manager.launchReviewFlow(this@HomeActivity, it)
                                flow.addOnSuccessListener { }
                                flow.addOnCompleteListener { }
                            }
                        }
                        else -> {
                            try {
                                // The builder's fields a, b and c are set before builder.a()
                                // creates the dialog. The lambda in c is what stores
                                // USER_RATE_GIVEN as true.
                                val builder = c.a(this@HomeActivity)
                                builder.a = 4
                                builder.b = resources.getString(R.string.feedback_email_link)
                                builder.c = {
                                    PreferenceManager.getDefaultSharedPreferences(applicationContext)
                                        .edit().putBoolean("USER_RATE_GIVEN", true).apply()
                                }
                                val feedbackDialog = builder.a()
                                // The dialog is shown one second later on the main looper;
                                // failures at show time are not caught by the surrounding try.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    feedbackDialog.show()
                                }, 1000)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            ("Like") -> {
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("VIEW_CLICKED", 0).apply()
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("SUBS_CLICKED", 0).apply()
                // Like resets both VIEW_CLICKED and SUBS_CLICKED; a missing or unknown
                // StartFragment does the same in the else branch and opens the view fragment.
                graph.startDestination = R.id.likeFragment
            }

            else -> {
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("SUBS_CLICKED", 0).apply()
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("VIEW_CLICKED", 0).apply()
                graph.startDestination = R.id.viewFragment
            }
        }

        // The graph is set only after its start destination is chosen, so the first screen shown
        // is the one picked above.
        navController.setGraph(graph, null)

        // Passing each menu ID as a set of Ids because each menu should be considered as top level destination
        appBarConfiguration = AppBarConfiguration.Builder(
                R.id.viewFragment, R.id.campaignFragment, R.id.subscribeFragment, R.id.likeFragment
        )
                .setDrawerLayout(findViewById<DrawerLayout>(R.id.drawer_layout))
                .build()

        // With the drawer layout in appBarConfiguration, the toolbar shows a drawer icon on the
        // four top-level fragments and an up arrow elsewhere.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        val navDrawer = findViewById<NavigationView>(R.id.nav_drawer)
        // Both the drawer and the bottom bar follow the same controller, so selecting a
        // destination in either updates the other's checked item.
        NavigationUI.setupWithNavController(navDrawer, navController)
        NavigationUI.setupWithNavController(bottomNavigationView, navController)

        // The header is inflated by hand and added to the drawer; the label fields point into it
        // and are nulled in onDestroy.
        val headerView = LayoutInflater.from(this).inflate(R.layout.nav_header, navDrawer, false)
        navDrawer.addHeaderView(headerView)
        labelProfilePic = headerView.findViewById(R.id.labelProfilePic)
        labelName = headerView.findViewById(R.id.labelName)
        labelEmail = headerView.findViewById(R.id.labelEmail)
        labelVipIcon = headerView.findViewById(R.id.labelVipIcon)

        // Replaces NavigationUI's item handling for the drawer. The action is posted 200 ms later
        // while the drawer starts closing right away, and returning true marks the item as
        // selected.
        navDrawer.setNavigationItemSelectedListener { menuItem ->
            Handler(Looper.getMainLooper()).postDelayed({
                when (menuItem.itemId) {
                    R.id.buyCoinId -> {
                        AnalyticsLogger.logEvent("EvraRaNavButton", "NavDrawer Coin PurchaseClicked")
                        launchActivity(this@HomeActivity, EvraRaActivity::class.java)
                    }

                    R.id.campaignFragment -> {
                        // Selecting the bottom item navigates through the binding set up at
                        // setupWithNavController; the start destination is also changed on the
                        // graph object inflated above.
                        bottomNavigationView.selectedItemId = R.id.campaignFragment
                        graph.startDestination = R.id.campaignFragment
                    }

                    R.id.contributeId -> {
                        AnalyticsLogger.logEvent("NavContributeBtn", "Nav Contribute Clicked")
                        val title = getString(R.string.labelContribute)
                        val message = getString(R.string.labelContributeMessage)
                        val noticeDialog = NoticeDialog(title, message)
                        // Setting the listener routes the dialog's positive button to
                        // onDialogPositiveClick in this activity.
                        noticeDialog.listener = this@HomeActivity
                        noticeDialog.show(supportFragmentManager, "TAG_NOTICE_DIALOG")
                    }

                    R.id.faqId -> {
                        AnalyticsLogger.logEvent("FaqNavButton", "NavDrawer FAQ Clicked")
                        launchActivity(this@HomeActivity, FaqActivity::class.java)
                    }

                    R.id.feedbackId -> {
                        AnalyticsLogger.logEvent("FeedbackNavButton", "NavDrawer Feedback Clicked")
                        try {
                            val emailIntent = Intent(Intent.ACTION_SENDTO)
                            // The mailto URI holds only the address from resources, so the chooser
                            // lists mail apps with no subject or body filled in.
                            emailIntent.data = Uri.parse("mailto:" + getString(R.string.feedback_email_link))
                            startActivity(Intent.createChooser(emailIntent, "Send Email"))
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this@HomeActivity, "No application can handle this request.",
                                Toast.LENGTH_LONG).show()
                            e.printStackTrace()
                        }
                    }

                    R.id.historyId -> {
                        AnalyticsLogger.logEvent("RecentNavButton", "NavDrawer RecentClicked")
                        launchActivity(this@HomeActivity, RecentActivity::class.java)
                    }

                    R.id.inviteFriendsId -> {
                        AnalyticsLogger.logEvent("InviteNavButton", "NavDrawer Invite Dialog Clicked")
                        openReferDialog()
                    }

                    R.id.joinFBId -> {
                        AnalyticsLogger.logEvent("FbJoinNavButton", "NavDrawer Facebook Join Clicked")
                        try {
                            val packageManager = packageManager
                            // The web URL is the fallback; if the app package checked below is
                            // installed, a deep link is chosen by comparing its version code with
                            // the threshold in the check.
                            var groupUrl = "https://www.facebook.com/123456789012345"
                            try {
                                // Newer Facebook app versions open web links through facewebmodal
                                groupUrl = if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                                    "fb://facewebmodal/f?href=https://www.facebook.com/123456789012345"
                                } else {
                                    "fb://group/123456789012345"
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                            }
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(groupUrl)))
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this@HomeActivity, getString(R.string.application_not_found_text),
                                Toast.LENGTH_LONG).show()
                            e.printStackTrace()
                        }
                    }

                    R.id.languageId -> {
                        AnalyticsLogger.logEvent("LanguageNavButton", "NavDrawer Language Clicked")
                        // The label order matches the indices in the when below and the index
                        // passed to LocalizationUtil.setLanguage.
                        val languages = arrayOf("\u09ac\u09be\u0982\u09b2\u09be", "English", "Pilipino",
                            "\u0939\u093f\u0902\u0926\u0940", "bahasa Indonesia", "Portugu\u00eas",
                            "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd", "Ti\u1ebfng Vi\u1ec7t", "German",
                            "French")
                        val languagePref = PreferenceManager.getDefaultSharedPreferences(this@HomeActivity)
                            .getString("language_key", "en")
                        Log.d("LocalizationUtil", "getLanguagePref: $languagePref")
                        // Maps the stored code to an index; for example "pt" gives 5, and "en",
                        // unknown codes or a missing key give 1. Clicking a list item updates this
                        // var, and only the OK button applies it.
                        var checkedItem = when (languagePref) {
                            "bn" -> 0
                            "fil" -> 2
                            "hi" -> 3
                            "in" -> 4
                            "pt" -> 5
                            "si" -> 6
                            "vi" -> 7
                            "de" -> 8
                            "fr" -> 9
                            else -> 1
                        }
                        MaterialAlertDialogBuilder(this@HomeActivity, R.style.ThemeOverlay_App_MaterialAlertDialog)
                            .setTitle("Choose Language...")
                            .setNegativeButton(resources.getString(R.string.cancel_btn_text)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setPositiveButton(resources.getString(R.string.ok_text)) { _, _ ->
                                LocalizationUtil.setLanguage(this@HomeActivity, checkedItem)
                            }
                            .setSingleChoiceItems(languages, checkedItem) { _, which ->
                                checkedItem = which
                            }
                            .show()
                    }

                    R.id.logoutId -> {
                        // Signs out of the default client and starts LauncherActivity when
                        // sign-out completes, whether or not it succeeded.
                        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
                        GoogleSignIn.getClient(this@HomeActivity, gso).signOut().addOnCompleteListener {
                            startNewActivity(this@HomeActivity, LauncherActivity::class.java)
                        }
                    }

                    R.id.privacyPolicyId -> {
                        AnalyticsLogger.logEvent("PrivacyPolicyNavButton", "NavDrawer Privacy Policy Clicked")
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))))
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this@HomeActivity, "No application can handle this request.",
                                Toast.LENGTH_LONG).show()
                            e.printStackTrace()
                        }
                    }

                    R.id.rateAppId -> {
                        AnalyticsLogger.logEvent("RateAppNavButton", "NavDrawer Rate App Clicked")
                        try {
                            // If no app handles the market URI, the share_link format string is
                            // filled with the package name and opened instead; that second
                            // startActivity is not inside a try.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                        } catch (e: ActivityNotFoundException) {
                            val storeLink = String.format(getString(R.string.share_link), packageName)
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)))
                        }
                    }

                    R.id.rewardId -> {
                        AnalyticsLogger.logEvent("RewardNavButton", "NavDrawer Reward Clicked")
                        launchActivity(this@HomeActivity, RewardActivity::class.java)
                    }

                    R.id.specialOfferId -> {
                        AnalyticsLogger.logEvent("SpecialOfferNavButton", "NavDrawer Special Dialog Clicked")
                        showInstantOfferDialog()
                    }

                    R.id.supportId -> {
                        AnalyticsLogger.logEvent("NavSupportBtn", "Nav Support Clicked")
                        launchActivity(this@HomeActivity, SupportActivity::class.java)
                    }

                    R.id.vipAccountId -> {
                        AnalyticsLogger.logEvent("VipAccountNavButton", "NavDrawer Vip AccountVClicked")
                        // Lifetime VIP users get a snackbar instead of the subscription screen.
                        if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("IS_LIFE_TIME_VIP", false)) {
                            showSnackbar(binding.rootLayout, getString(R.string.message_already_lifetime_vip), 0)
                        } else {
                            launchActivity(this@HomeActivity, SubscriptionActivity::class.java)
                        }
                    }
                }
            }, 200)

            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            true
        }

        // Runs once the drawer is set up; it needs listOfRemainingTimesInLocal, which was loaded
        // at the start of onCreate.
        setupBannerAds()

        // The contribute row is hidden only when CONTRIBUTE_COINS is exactly "0"; otherwise it
        // shows "+" followed by the stored value, which reads "+null" when the key is missing.
        val actionView = navDrawer.menu.findItem(R.id.contributeId).actionView
        val contributeCoinText = actionView.findViewById<TextView>(R.id.coin_text)
        val contributeView = actionView.findViewById<LinearLayout>(R.id.contribute_view)
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("CONTRIBUTE_COINS", null) == "0") {
            contributeView.visibility = View.GONE
        } else {
            contributeCoinText.text =
                "+${PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("CONTRIBUTE_COINS", null)}"
            contributeView.visibility = View.VISIBLE
        }

        // The invite row always shows "+" followed by REFER_BONUS_COINS, with no hidden case.
        val inviteCoinText = navDrawer.menu.findItem(R.id.inviteFriendsId).actionView.findViewById<TextView>(R.id.coin_text)
        inviteCoinText.text =
            "+${PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("REFER_BONUS_COINS", null)}"

        val switchLayout = navDrawer.menu.findItem(R.id.salesPromotionId).actionView as SwitchMaterial
        // PROMOTION_STATE defaults to true, so the switch starts checked for users who never
        // changed it.
        switchLayout.isChecked = PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("PROMOTION_STATE", true)

        switchLayout.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .edit()
                    .putBoolean("PROMOTION_STATE", true).apply()
            } else {
                // Only users with key_check_subs set may turn promotions off
                if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("key_check_subs", false)) {
                    PreferenceManager.getDefaultSharedPreferences(applicationContext)
                        .edit()
                        .putBoolean("PROMOTION_STATE", false).apply()
                } else {
                    // Setting isChecked inside its own listener calls the listener again with
                    // true, which stores true once more; the showAdsEvent below is posted only
                    // from this branch.
                    switchLayout.isChecked = true
                    PreferenceManager.getDefaultSharedPreferences(applicationContext)
                        .edit()
                        .putBoolean("PROMOTION_STATE", true).apply()

                    viewModel.showAdsEvent.value = Event(Unit)
                }
            }
        }

        // Initialize a new BillingClient instance
        billingClient = BillingClient.newBuilder(applicationContext).enablePendingPurchases().setListener(this@HomeActivity).build()

        // Start setup. This is to obtain a billing client service connection.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        // Observers
        viewModel.purchaseEvent.observe(this@HomeActivity, EventObserver { skuDetails ->
            billingClient.launchBillingFlow(
                this@HomeActivity,
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            )
        })

        // Messages from the view model appear as plain messages, while the reward and cancellation
        // events below use snackbars on the root layout.
        viewModel.negativeAction.observe(this@HomeActivity, EventObserver { message ->
            showMessage(this@HomeActivity, message)
        })

        // A plain Observer receives the Purchase itself and passes it to acknowledgePurchase.
        viewModel.verifiedPurchaseEvent.observe(this@HomeActivity, Observer { purchase ->
            acknowledgePurchase(purchase)
        })

        // Writes server text into the fraud text view if the layout has one; the safe call skips
        // it otherwise.
        viewModel.serviceMessageEvent.observe(this@HomeActivity, EventObserver { message ->
            fraudBehaviourText?.text = message
        })

        // Calls requestGoogleSignIn, which revokes access and returns the user to LauncherActivity
        // once the revoke succeeds.
        viewModel.fraudEvent.observe(this@HomeActivity, EventObserver {
            requestGoogleSignIn()
        })

        viewModel.afterRewardEvent.observe(this@HomeActivity, EventObserver { message ->
            showSnackbar(binding.rootLayout, message, 0)
        })

        viewModel.afterDeductedRewardEvent.observe(this@HomeActivity, EventObserver { message ->
            showSnackbar(binding.rootLayout, message, 0)
        })

        viewModel.purchaseCancellationEvent.observe(this@HomeActivity, EventObserver { message ->
            showSnackbar(binding.rootLayout, message, 0)
        })

        viewModel.offerDialogEvent.observe(this@HomeActivity, EventObserver {
            showInstantOfferDialog()
        })
    }

    /**
     * Runs on every start, including returns from other activities, which is why the one-shot
     * flags below are cleared as soon as they are read.
     */
    override fun onStart() {
        super.onStart()

        // Refreshes the subscription result on each start; acknowledgePurchase calls the same
        // method after a successful acknowledgement.
        viewModel.getApiResultOfSubscriptionFromPast()

        // START_HOME is cleared before sendPastPurchases is launched, so one setting of the flag
        // produces one send.
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("START_HOME", false)) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .edit().putBoolean("START_HOME", false).apply()

            viewModel.viewModelScope.launch {
                viewModel.sendPastPurchases()
            }
        }

        val instantOffer: InstantOffer? = Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("INSTANT_OFFER", null),
            InstantOffer::class.java
        )

        // Offer dialogs after returning from the subscription or purchase screens
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("SUBSCRIPTION_ACTIVITY", false)) {
            // Both return flags are cleared in either branch, so one return from the subscription
            // or purchase screen brings up at most one offer dialog.
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("SUBSCRIPTION_ACTIVITY", false).apply()
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("PURCHASE_ACTIVITY", false).apply()

            // Lifetime VIP users get the stored instant offer, if there is one; others get one of
            // the app offer dialogs chosen below.
            if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("IS_LIFE_TIME_VIP", false)) {
                instantOffer?.let {
                    DialogTransaction(supportFragmentManager).apply {
                        add(InstantOfferDialog(this@HomeActivity, it, billingClient))
                    }.commit()
                }
            } else {
                DialogTransaction(supportFragmentManager).apply {
                    // nextInt(1, 3) excludes 3 and returns 1 or 2. With 1 the app offer appears.
                    // With 2 the yearly dialog appears only when SPECIAL_SUBS_OFFER_SKU_ID equals
                    // the SKU in the check; otherwise the app offer appears.
                    when (Random.nextInt(1, 3)){
                        1 -> add(AppOfferDialog(this@HomeActivity, billingClient))
                        2 -> {
                            if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("SPECIAL_SUBS_OFFER_SKU_ID", null) == "com.ixmedor.get_sub.yearly_special_pack"){
                                add(YearlyOfferDialog(this@HomeActivity, billingClient))
                            }else{
                                add(AppOfferDialog(this@HomeActivity, billingClient))
                            }
                        }
                    }
                }.commit()
            }
        } else if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("PURCHASE_ACTIVITY", false)) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("SUBSCRIPTION_ACTIVITY", false).apply()
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("PURCHASE_ACTIVITY", false).apply()
            instantOffer?.let {
                DialogTransaction(supportFragmentManager).apply {
                    add(InstantOfferDialog(this@HomeActivity, it, billingClient))
                }.commit()
            }
        }

        // Sends the purchases stored in API_REQUEST_LIST and clears the stored list
        val requestList = Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("API_REQUEST_LIST", "[]"),
            Array<Purchase>::class.java
        ).toMutableList()
        // Copies the stored purchases into a queue so that the stored list can be emptied before
        // any send starts.
        val queue = LinkedList<Purchase>()
        for (purchase in requestList) {
            queue.add(purchase)
        }
        requestList.clear()
        // The stored list is written back as "[]" before the sends, so each purchase read here is
        // sent once from this method even if onStart runs again.
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit().putString("API_REQUEST_LIST", Gson().toJson(requestList)).apply()
        while (queue.isNotEmpty()) {
            viewModel.sendPurchase(queue.remove())
        }
    }

    /**
     * Despite its name, this revokes the app's access for the account configured in these options.
     * Only when the revoke succeeds does it show the session-expired message and start
     * LauncherActivity; on failure nothing visible happens.
     */
    fun requestGoogleSignIn(){
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        val signInClient = GoogleSignIn.getClient(this@HomeActivity, gso)

        signInClient.revokeAccess().addOnSuccessListener {
            showErrorMessage(this@HomeActivity,
                getString(R.string.session_expired_text)
            )
            startNewActivity(this@HomeActivity, LauncherActivity::class.java)
        }
    }

    /**
     * Cancelling the banner timer stops onTick and onFinish from calling findViewById on this
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        labelProfilePic = null
        labelName = null
        labelEmail = null
        labelVipIcon = null
        reviewInfo = null
        cancelBannerTimer()
    }

    /**
     * Uses appBarConfiguration, so on a top-level fragment the up action opens the drawer instead
     * of going back.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * Opens the contribution page in a browser, passing the stored encrypted token and this app's
     * package name as query parameters; a missing token appears as "null" in the URL.
     */
    override fun onDialogPositiveClick(dialog: NoticeDialog) {
        dialog.dismiss()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext.applicationContext)
        val encryptedToken = sharedPreferences.getString("USER_ENCRYPTED_TOKEN", null)
        val url = "https://translation.example/contribute/?token=$encryptedToken&app=${applicationContext.packageName}"
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (nfe: ActivityNotFoundException) {
            Toast.makeText(this, "No application can handle this request.",
                Toast.LENGTH_LONG).show()
            nfe.printStackTrace()
        }
    }

    /**
     * Acknowledges a purchase the view model reported as verified; on OK it refreshes the
     * subscription result, and other response codes are ignored.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                viewModel.getApiResultOfSubscriptionFromPast()
            }
        }
    }

    /**
     * Shows the stored instant offer when INSTANT_OFFER parses to an object; with no stored offer
     * the transaction is created but never committed.
     */
    private fun openInstantOfferDialog() {
        val instantOffer: InstantOffer? = Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("INSTANT_OFFER", null),
            InstantOffer::class.java
        )
        val dialogTransaction = DialogTransaction(supportFragmentManager)
        if (instantOffer != null) {
            dialogTransaction.add(InstantOfferDialog(this@HomeActivity, instantOffer, billingClient))
            dialogTransaction.commit()
        }
    }

    /**
     * The refer link may be null when key_refer_link is unset, and it is passed to ReferDialog as
     * it is.
     */
    fun openReferDialog() {
        val referLink = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("key_refer_link", null)
        DialogTransaction(supportFragmentManager).apply {
            add(ReferDialog(this@HomeActivity, referLink))
        }.commit()
    }

    // Shows the first banner offer whose remaining time has not run out, with a countdown
    @SuppressLint("SetTextI18n")
    fun setupBannerAds(){
        // Once the close button has stored SHOW_BANNER_ADS as false, later calls hide the banner
        // here and go no further.
        if (!PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("SHOW_BANNER_ADS", true)) {
            findViewById<ViewGroup>(R.id.bannerLayout).visibility = View.GONE
            return
        }

        findViewById<ImageView>(R.id.crossBtnId).setOnClickListener {
            findViewById<ViewGroup>(R.id.bannerLayout).visibility = View.GONE
            cancelBannerTimer()
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("SHOW_BANNER_ADS", false).apply()
        }

        // Any earlier timer is cancelled first, so repeated calls don't leave two countdowns
        // writing the same text view.
        cancelBannerTimer()

        val checkSubsUser = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getBoolean("key_check_subs", false)

        val subPercentage = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getString("VIP_DISCOUNT_PERCENTAGE", null) ?: "15.0"

        // VIP_DISCOUNT_PERCENTAGE defaults to "15.0", which gives percentOff = (100 - 15) / 100 =
        // 0.85.
        val percentOff = (100.0 - subPercentage.toFloat()) / 100.0

        (Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("BANNER_OFFER_LIST", null),
            BannerOfferList::class.java
        ) as List<BannerOffer>).forEachIndexed { index, offer ->
            val secondsInMilli: Long = listOfRemainingTimesInLocal[index] * 1000
            // Offers whose stored time is zero or less are skipped; the first offer with time left
            // fills the banner, and the return at the end stops the loop.
            if (secondsInMilli > 0) {
                val quantity = offer.quantity.toDouble()
                // For example, with quantity 1000 a non-subscriber gets 1000 × 0.000366666 =
                // 0.366666, and a subscriber with percentOff 0.85 gets 0.366666 / 0.85 ≈ 0.431372.
                val actualPrice = if (checkSubsUser) 0.000366666 / percentOff * quantity else quantity * 0.000366666
                // Rounded up: with actualPrice 0.366666 and offer price 0.3 this gives ceil(18.18)
                // = 19.
                val percentSaved = ceil((actualPrice - offer.price) * 100.0 / actualPrice).toInt()

                when (PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("SHOW_TAG_IN_PURCHASE", null)) {
                    "MORE" -> {
                        Glide.with(this).load(ContextCompat.getDrawable(this, R.drawable.ic_get))
                            .into(findViewById<ImageView>(R.id.saleText))
                        val percentValue = percentSaved.toString().toInt()
                        // Turns percent saved into percent more with integer division: 19 × 100 /
                        // 81 = 23.
                        findViewById<TextView>(R.id.amountOffText).text = (percentValue * 100 / (100 - percentValue)).toString()
                        findViewById<TextView>(R.id.more_text).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.percent_text).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.percent_save_upto_text).visibility = View.GONE
                    }
                    else -> {
                        Glide.with(this).load(ContextCompat.getDrawable(this, R.drawable.ic_save_upto))
                            .into(findViewById<ImageView>(R.id.saleText))
                        findViewById<TextView>(R.id.amountOffText).text = percentSaved.toString()
                        findViewById<TextView>(R.id.more_text).visibility = View.GONE
                        findViewById<TextView>(R.id.percent_text).visibility = View.GONE
                        findViewById<TextView>(R.id.percent_save_upto_text).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.amountOffText).textScaleX = 1.5F
                    }
                }

                // Tapping the banner opens this offer, converted to an InstantOffer, in the same
                // dialog as the stored instant offer.
                findViewById<ConstraintLayout>(R.id.noticeBarId).setOnClickListener {
                    DialogTransaction(supportFragmentManager).apply {
                        add(InstantOfferDialog(this@HomeActivity, convertToInstantOffer(offer), billingClient))
                    }.commit()
                }

                // Ticks once a second from the stored remaining time; when the countdown finishes,
                // the whole banner is hidden.
                timer = object : CountDownTimer(secondsInMilli, 1000) {
                    override fun onTick(p0: Long) {
                        // For example p0 = 3725000 gives 3725 seconds, so seconds 5, minutes 2 and
                        // hours 1, shown as "Valid for 01:02:05"; values below 10 get a leading
                        // zero.
                        val seconds: Int = ((p0 / 1000) % 60).toInt()
                        val minutes: Int = (((p0 / 1000) / 60) % 60).toInt()
                        val hours: Int = ((((p0 / 1000) / 60) / 60) % 60).toInt()
                        findViewById<TextView>(R.id.bannerMsgTextId).text =
                            "Valid for ${if (hours > 9) {
                                hours
                            } else {
                                "0$hours"
                            }}:${if (minutes > 9) {
                                minutes
                            } else {
                                "0$minutes"
                            }}:${if (seconds > 9) {
                                seconds
                            } else {
                                "0$seconds"
                            }}"
                    }
                    override fun onFinish() {
                        findViewById<ViewGroup>(R.id.bannerLayout).visibility = View.GONE
                    }
                }.start()
                return
            }
        }
    }

    /**
     * Reads INSTANT_OFFER afresh on each call, so the dialog shows whatever offer is stored at
     * that moment; if none is stored, nothing is shown.
     */
    fun showInstantOfferDialog() {
        val instantOffer: InstantOffer? = Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("INSTANT_OFFER", null),
            InstantOffer::class.java
        )
        if (instantOffer != null) {
            DialogTransaction(supportFragmentManager).apply {
                add(InstantOfferDialog(this@HomeActivity, instantOffer, billingClient))
            }.commit()
        }
    }

    /**
     * Opens the first banner offer whose productId matches, 500 ms later; with no match nothing is
     * shown.
     */
    fun showOfferForProduct(productId: String) {
        (Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("BANNER_OFFER_LIST", null),
            BannerOfferList::class.java
        ) as List<BannerOffer>).filter {
            it.productId == productId
        }.let {
            if (it.isNotEmpty()){
                Handler(Looper.getMainLooper()).postDelayed({
                    DialogTransaction(supportFragmentManager).apply {
                        add(InstantOfferDialog(this@HomeActivity, convertToInstantOffer(it[0]), billingClient))
                    }.commit()
                }, 500)
            }
        }
    }

    /**
     * Safe to call before any banner has started, because of the isInitialized check; both
     * onDestroy and the banner's close button call it.
     */
    fun cancelBannerTimer(){
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }

    /**
     * While the drawer is open, back closes it instead of leaving the screen or popping the
     * navigation stack.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }else{
            super.onBackPressed()
        }
    }

}
