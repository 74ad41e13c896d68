/*
 * Drives the screen where a user sets up a subscribe, view or like campaign for a YouTube channel
 * and buys the coins, VIP subscriptions or products that pay for it. onCreate reads cached
 * product, price and offer data from default SharedPreferences, connects the BillingClient, and
 * wires view-model events to the handler classes in this package (SubscriptionCheckHandler,
 * DialogOpener, PurchaseResultHandler). Billing results arrive in onPurchasesUpdated, which hands
 * each purchase to the view model for server verification. The purchaseSuccessEvent observer then
 * passes a Purchase to PurchaseResultHandler to acknowledge or consume it. Each change of campaign
 * type re-enables the matching picker, recomputes the cost and rebuilds the offer tiles through
 * showOffers.
 */
package com.ixmedor.get_sub.ui.create_campaign

import android.annotation.SuppressLint
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.google.gson.Gson
import com.iap.store.core.IapStore
import com.ixmedor.get_sub.MVVMApplication
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.analytics.EventLogger
import com.ixmedor.get_sub.data.model.VideoDetailsContainer
import com.ixmedor.get_sub.data.network.requests.PurchaseRequest
import com.ixmedor.get_sub.data.network.requests.SubscriptionRequest
import com.ixmedor.get_sub.data.network.responses.InstantOfferList
import com.ixmedor.get_sub.data.network.responses.Product
import com.ixmedor.get_sub.databinding.ActivityCreateCampaignBinding
import com.ixmedor.get_sub.ui.BaseActivity
import com.ixmedor.get_sub.ui.dialogs.DialogQueue
import com.ixmedor.get_sub.ui.dialogs.InstantOfferDialog
import com.ixmedor.get_sub.util.EventObserver
import com.ixmedor.get_sub.util.extensions.ContextUtils

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Acts as its own Google Play purchases listener and as the IapStore listener, so billing
 * callbacks and store callbacks both land on this instance.
 */
class CreateCampaignActivity : BaseActivity(), KodeinAware, PurchasesUpdatedListener, IapStore.Listener {

    override val kodein by kodein()
    /**
     * The Kodein-provided factory is what lets viewModels build a CreateCampaignViewModel that
     * takes constructor arguments.
     */
    private val factory by instance<CreateCampaignViewModelFactory>()
    private val viewModel by viewModels<CreateCampaignViewModel> { factory }

    private var _binding: ActivityCreateCampaignBinding? = null
    /**
     * Valid only between setContentView in onCreate and onDestroy; reading it outside that window
     * throws, because the backing field is null.
     */
    val binding: ActivityCreateCampaignBinding
        get() = _binding!!
    private var channelDetailsJson: String? = null

    /**
     * Starting positions for the four picker dialogs, loaded in onStart and handed to each dialog
     * by DialogOpener; they stay 0 until onStart runs.
     */
    var durationStartIndex = 0
    var subsStartIndex = 0
    var viewsStartIndex = 0
    var likeStartIndex = 0

    /**
     * Assigned in onCreate; acknowledgePurchase, PurchaseResultHandler and the purchase dialogs
     * all read it, so none of them may run before onCreate.
     */
    lateinit var billingClient: BillingClient
    /**
     * The three lists below are filled once in onCreate from JSON in preferences and passed as
     * they are to the subscription and product dialogs.
     */
    lateinit var subscriptionDetailsList: List<SkuDetails>
    lateinit var productDetailsList: List<SkuDetails>
    lateinit var serverProductList: List<Product>
    private lateinit var flexBoxLayout: FlexboxLayout
    private lateinit var youtubePlayer: YouTubePlayerSupportFragment


    companion object {
        @JvmStatic
        fun acknowledgePurchase(activity: CreateCampaignActivity, purchase: Purchase) {
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            activity.billingClient.acknowledgePurchase(acknowledgeParams, PurchaseAcknowledgedListener)
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Response code 0 is the Billing library's OK; any other code, or a null list, falls to
        // the toast at the end with the debug message.
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                // State 1 is a completed purchase and state 2 a pending one; a pending purchase is
                // only logged and gets no server call here.
                if (purchase.purchaseState == 1) {
                    // Auto-renewing purchases are subscriptions and go through verifyPurchase;
                    // everything else is a one-time purchase sent through submitPurchase.
                    if(purchase.isAutoRenewing) {
                        viewModel.verifyPurchase(
                            SubscriptionRequest(true,
                                purchase.packageName,
                                purchase.sku,
                                purchase.purchaseToken),
                            purchase
                        )
                    } else {
                        // Life Time VIP Purchase
                        if(purchase.sku == "com.ixmedor.get_sub.subscribe01"){
                            // The lifetime VIP SKU gets its success message straight away, but is
                            // still submitted to the server like any other one-time purchase.
                            viewModel.showVipSuccessMessageEvent()
                        }

                        viewModel.submitPurchase(
                            PurchaseRequest(purchase.packageName,
                                purchase.sku,
                                purchase.purchaseToken),
                            purchase
                        )
                    }
                } else if (purchase.purchaseState == 2) {
                    Log.d(
                        "EvraRaActivity",
                        "Received a pending purchase of SKU: " + purchase.sku
                    )
                }
            }
        } else {
            // Also reached for a user cancel or any other failed result.
            ContextUtils.showToast(this, debugMessage.toString())
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    fun showOffers(typeOfCampaign: String) {
        // Offers come from the JSON stored under INSTANT_OFFER_LIST, and their stored order is the
        // order in which tiles are added to the flexbox.
        val otherOffersViewUXOrder: InstantOfferList = Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("INSTANT_OFFER_LIST", null),
            InstantOfferList::class.java
        )
        // Unit prices default to 1 for a view, 240 for a subscriber and 150 for a like when the
        // key is absent; a stored value that is not an integer makes parseInt throw.
        val viewUnitPrice: Int = Integer.parseInt(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("VIEW_UNIT_PRICE", null)
                ?: "1"
        )
        val subscribeUnitPrice: Int = Integer.parseInt(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("SUBSCRIPTION_COST", null)
                ?: "240"
        )
        val likeUnitPrice: Int = Integer.parseInt(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("LIKE_COST", null)
                ?: "150"
        )
        // The per-view duration price is the first entry of the JSON string array stored for the
        // duration picker, parsed as an integer.
        val durationUnitPrice: Int = Integer.parseInt(
            Gson().fromJson(
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getString("DURATION_NUMBER_PICKER_ITEMS", null),
                Array<String>::class.java
            )[0]
        )
        // key_check_subs is the VIP flag set by the checkSubsEvent observer in onCreate; it
        // switches every tile to discounted pricing.
        val vipDiscountChecked: Boolean = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getBoolean("key_check_subs", false)
        val vipDiscountPercentage: Float = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getString("VIP_DISCOUNT_PERCENTAGE", null)
            ?.toFloat() ?: 15f

        // Multiplier that is left after the VIP discount, for example 15 percent gives (100 - 15)
        // / 100 = 0.85.
        val D1: Double = (100 - vipDiscountPercentage.toDouble()).div(100)

        // Common attributes (Discount and Views) for show in both VIP and Non VIP User
        flexBoxLayout.removeAllViews()
        var viewsImproved: Double
        var offerQuantity: Double
        // The flexbox is emptied first, so calling showOffers again, as onStart and the campaign
        // type observer both do, replaces the tiles instead of adding duplicates.
        for (offer in otherOffersViewUXOrder) {
            val view: View = LayoutInflater.from(this)
                .inflate(R.layout.demo_iap_packages, null)
            val labelPercentOff: TextView = view.findViewById(R.id.labelPercentOff)
            val labelViews = view.findViewById<TextView>(R.id.labelViews)
            val labelOffMessage: TextView = view.findViewById(R.id.labelOff)
            val purchaseItemLayout: ConstraintLayout = view.findViewById(R.id.purchaseItem)
            val price = offer.price
            offerQuantity = offer.quantity.toDouble()

            // Undiscounted price of the offered quantity, used for the saving percentage
            val fullPrice: Double = if (vipDiscountChecked) {
                // With VIP on, the constant is divided by D1, which raises the reference price to
                // the price before the discount.
                0.000366666 / D1 * offerQuantity
            } else {
                offerQuantity * 0.000366666
            }
            // Percentage saved against that reference, rounded up: a fullPrice of 10 against a
            // price of 8 gives ceil(20.0) = 20.
            val saving: Int = Math.ceil((fullPrice - price) * 100 / fullPrice).toInt()

            // In MORE mode the tile shows how much more the user gets instead of how much they
            // save.
            if (PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getString("SHOW_TAG_IN_PURCHASE", null) == "MORE"
            ) {
                val saveMore = Integer.parseInt(saving.toString())
                // A saving of 20 percent is shown as 20 * 100 / 80 = 25, that is "25%" with the
                // label "MORE"; integer division drops any remainder.
                val saveMoreCal = (saveMore * 100) / (100 - saveMore)
                labelPercentOff.text = saveMoreCal.toString() + "%"
                labelOffMessage.text = "MORE"
            } else {
                labelPercentOff.text = saving.toString() + "%"
            }


            // The offer quantity is turned into a count of likes, views or subscribers by dividing
            // it by what one unit costs. That cost is the duration price times the view price,
            // plus the like or subscribe price. VIP users divide by the discounted cost and round
            // up, while other users round down. Any other campaign type leaves the label as it is
            // in the layout.
            when (typeOfCampaign) {
                "like" -> {
                    if (vipDiscountChecked) {

                        val viewCost = durationUnitPrice * viewUnitPrice + likeUnitPrice
                        // With a duration price of 30, a view price of 1 and a like price of 150,
                        // one like costs 180, so an offer of 900 shows ceil(900 / 153) = 6 likes
                        // for VIP.
                        viewsImproved = Math.ceil(offerQuantity / (viewCost * D1))

                        labelViews.text = "+" + viewsImproved.toInt().toString() + " Likes"
                    } else {

                        val viewCost = durationUnitPrice * viewUnitPrice + likeUnitPrice
                        // The same numbers give floor(900 / 180) = 5 likes without VIP.
                        viewsImproved = Math.floor(offerQuantity / viewCost)

                        labelViews.text = "+" + viewsImproved.toInt().toString() + " Likes"
                    }

                }
                "view" -> {
                    // With a duration price of 30 and a view price of 1, an offer of 900 shows 30
                    // views without VIP and ceil(900 / 25.5) = 36 views with a 15 percent VIP
                    // discount.
                    if (vipDiscountChecked) {

                        val viewCost = durationUnitPrice * viewUnitPrice
                        viewsImproved = Math.ceil(offerQuantity / (viewCost * D1))

                        labelViews.text = "+" + viewsImproved.toInt().toString() + " Views"
                    } else {

                        val viewCost = durationUnitPrice * viewUnitPrice
                        viewsImproved = Math.floor(offerQuantity / viewCost)

                        labelViews.text = "+" + viewsImproved.toInt().toString() + " Views"
                    }

                }
                "subscribe" -> {
                    // Subscribers cost the view cost plus the subscribe price, so with the numbers
                    // above one subscriber costs 270 before any discount.
                    if (vipDiscountChecked) {

                        val viewCost = durationUnitPrice * viewUnitPrice + subscribeUnitPrice
                        viewsImproved = Math.ceil(offerQuantity / (viewCost * D1))

                        labelViews.text = "+" + viewsImproved.toInt().toString() + " Subs"
                    } else {

                        val viewCost = durationUnitPrice * viewUnitPrice + subscribeUnitPrice
                        viewsImproved = Math.floor(offerQuantity / viewCost)

                        labelViews.text = "+" + viewsImproved.toInt().toString() + " Subs"
                    }

                }
            }

            // Tapping a tile logs the offer's product id, then opens the purchase dialog for that
            // offer using the shared billingClient.
            purchaseItemLayout.setOnClickListener {
                EventLogger.log(
                    "CreateSubsAct " + offer.productId,
                    "CreateSubsCampaignActivity " + offer.productId + " clicked"
                )
                // Each tap builds a new queue that holds only this one dialog.
                DialogQueue(supportFragmentManager).apply {
                    addDialog(InstantOfferDialog(this@CreateCampaignActivity, offer, billingClient))
                    show()
                }
            }


            // The inflated view has no parent, so it gets flexbox layout params here; without them
            // the margins below could not be set.
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )


            view.layoutParams = params

            val checkedParams = view.layoutParams as FlexboxLayout.LayoutParams

            // The margins are in pixels, not dp.
            checkedParams.setMargins(10, 10, 10, 10)


            view.layoutParams = checkedParams
            flexBoxLayout.addView(view)
        }
    }

    /**
     * The order matters here: the binding must exist before any lookups, and billingClient and the
     * three lists must be set before any dialog or purchase callback can use them.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding gets this view model and this lifecycle owner so that layout expressions can
        // observe LiveData.
        _binding = DataBindingUtil.setContentView<ActivityCreateCampaignBinding>(this, R.layout.activity_create_campaign)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        (application as MVVMApplication).store.initialize()
        (application as MVVMApplication).store.listener = this

        // The container that showOffers fills with offer tiles.
        flexBoxLayout = binding.root.findViewById(R.id.purchaseLayout)


        // These keys default to "[]", so a missing key gives an empty list rather than a parse of
        // null.
        subscriptionDetailsList = Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("SUBSCRIPTION_ITEMS", "[]"),
            Array<SkuDetails>::class.java
        ).toList()

        serverProductList = Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("PRODUCT_LIST", "[]"),
            Array<Product>::class.java
        ).toList()
        productDetailsList = Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("PRODUCT_ITEMS", "[]"),
            Array<SkuDetails>::class.java
        ).toList()


        // Read as Float here, as in showOffers, so a stored value such as "15.5" is accepted.
        val vipDiscountPercentage: Float = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getString("VIP_DISCOUNT_PERCENTAGE", null)
            ?.toFloat() ?: 15f

        // Float.toString gives "15.0" for 15, so removeSuffix turns it into "15% Off", while 15.5
        // stays "15.5% Off".
        findViewById<TextView>( R.id.vipDiscountText).text =
            getString(R.string.labelVipDiscount) + " (" + vipDiscountPercentage.toString().removeSuffix(".0") + "% Off)"

        // Pending purchases must be enabled before build; purchase results come back to
        // onPurchasesUpdated on this activity.
        billingClient = BillingClient.newBuilder(applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // The connection result is handled by BillingConnectionListener, which is given this
        // activity.
        billingClient.startConnection(BillingConnectionListener(this))

        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The player fragment must be declared in the layout under frameLayout; the cast fails for
        // any other fragment type.
        youtubePlayer = supportFragmentManager.findFragmentById(R.id.frameLayout) as YouTubePlayerSupportFragment

        // The caller passes channel details as JSON under CHANNEL_DETAILS.
        channelDetailsJson = intent.getStringExtra("CHANNEL_DETAILS")

        val channelDetails: VideoDetailsContainer =
            Gson().fromJson(channelDetailsJson, VideoDetailsContainer::class.java)

        // The player is set up only when the details carry a video id.
        channelDetails.videoId?.also {
            youtubePlayer.initialize(
                "YOUR_YOUTUBE_API_KEY",
                YouTubeInitializedListener(this, it)
            )
        }

        //Load Thumbnail in Channel Thumbnail View
        Glide.with(this)
            .load(channelDetails.channelThumbnail)
            .into(binding.subscribeProfileImageId)

        // Title and channel id come from the same intent JSON as the thumbnail.
        binding.subscribeProfileTitleId.text = channelDetails.channelTitle

        binding.subscribeProfileChannelId.text = channelDetails.channelId


        // Each EventObserver wraps a one-shot event, so a handler does not run again for an event
        // it has already handled.
        viewModel.createCampaignEvent.observe(this@CreateCampaignActivity, EventObserver(SubscriptionCheckHandler(this)))
        viewModel.openDialogEvent.observe(this@CreateCampaignActivity, EventObserver(DialogOpener(this)))
        viewModel.showMessageEvent.observe(this@CreateCampaignActivity, EventObserver<String> { message ->
            ContextUtils.showSnackbar(binding.rootLayout, message, BaseTransientBottomBar.LENGTH_LONG)
        })
        // Each saved purchase is appended to the JSON list under API_REQUEST_LIST by reading,
        // extending and writing back the whole list; duplicates are kept.
        viewModel.savePurchaseEvent.observe(this@CreateCampaignActivity, EventObserver<Purchase> { purchase ->
            val requestList = Gson().fromJson(
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getString("API_REQUEST_LIST", "[]"),
                Array<Purchase>::class.java
            ).toMutableList()

            requestList.add(purchase)

            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putString("API_REQUEST_LIST", Gson().toJson(requestList)).apply()
        })
        // Marks the user as VIP, which showOffers and SubscriptionCheckHandler read later.
        viewModel.checkSubsEvent.observe(this@CreateCampaignActivity, EventObserver<Unit> {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putBoolean("key_check_subs", true).apply()
        })
        // Acknowledges or consumes the purchase that the view model emits.
        viewModel.purchaseSuccessEvent.observe(this@CreateCampaignActivity, EventObserver(PurchaseResultHandler(this)))

        // Each type shows its own options row, makes only its own picker clickable, marks the
        // other two as unselected and adds the expand icon to its own picker. It then recomputes
        // the cost and rebuilds the offers for that type. A null or unknown type changes nothing.
        viewModel.campaignType.observe(this@CreateCampaignActivity, Observer { typeOfCampaign: String? ->
            if (typeOfCampaign != null) {
                when (typeOfCampaign) {
                    "subscribe" -> {
                        findViewById<RelativeLayout>(R.id.relativeLayout1).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.relativeLayout2x).visibility =
                            View.GONE
                        findViewById<MaterialButton>( R.id.subscribeNumberPickerId).isClickable =
                            true
                        findViewById<MaterialButton>( R.id.viewNumberPickerId).isClickable = false
                        findViewById<MaterialButton>( R.id.likeNumberPickerId).isClickable = false
                        ContextUtils.markUnselected(findViewById<MaterialButton>( R.id.likeNumberPickerId))
                        ContextUtils.markUnselected(findViewById<MaterialButton>( R.id.viewNumberPickerId))
                        findViewById<MaterialButton>( R.id.subscribeNumberPickerId)
                            .setCompoundDrawablesWithIntrinsicBounds(null,
                                null, ContextCompat.getDrawable(this, R.drawable.ic_expand), null
                            )
                        // The second and fourth arguments both take the selected subscribers and
                        // the third is 0; the view and like branches fill the same positions
                        // differently.
                        viewModel.updateCampaignCost(
                            viewModel.selectedDuration(),
                            viewModel.selectedSubscribers(),0,
                            viewModel.selectedSubscribers(), typeOfCampaign
                        )

                        showOffers("subscribe")
                    }
                    "view" -> {
                        findViewById<RelativeLayout>(R.id.relativeLayout1).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.relativeLayout2x).visibility = View.GONE
                        findViewById<MaterialButton>( R.id.viewNumberPickerId).isClickable = true
                        findViewById<MaterialButton>( R.id.subscribeNumberPickerId).isClickable = false
                        findViewById<MaterialButton>( R.id.likeNumberPickerId).isClickable = false
                        ContextUtils.markUnselected(findViewById<MaterialButton>( R.id.likeNumberPickerId))
                        ContextUtils.markUnselected(findViewById<MaterialButton>( R.id.subscribeNumberPickerId))
                        findViewById<MaterialButton>( R.id.viewNumberPickerId)
                            .setCompoundDrawablesWithIntrinsicBounds(null,
                                null, ContextCompat.getDrawable(this, R.drawable.ic_expand), null
                            )
                        // For views, the second and third arguments are 0 and the fourth is the
                        // selected view count.
                        viewModel.updateCampaignCost(
                            viewModel.selectedDuration(),
                            0,0,
                            viewModel.selectedViews(), typeOfCampaign
                        )

                        showOffers("view")
                    }
                    "like" -> {
                        findViewById<RelativeLayout>(R.id.relativeLayout1).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.relativeLayout2x).visibility =
                            View.VISIBLE
                        findViewById<MaterialButton>( R.id.subscribeNumberPickerId).isClickable =
                            false
                        findViewById<MaterialButton>( R.id.viewNumberPickerId).isClickable = false
                        findViewById<MaterialButton>( R.id.likeNumberPickerId).isClickable = true
                        ContextUtils.markUnselected(findViewById<MaterialButton>( R.id.subscribeNumberPickerId))
                        ContextUtils.markUnselected(findViewById<MaterialButton>( R.id.viewNumberPickerId))
                        findViewById<MaterialButton>( R.id.likeNumberPickerId)
                            .setCompoundDrawablesWithIntrinsicBounds(null,
                                null, ContextCompat.getDrawable(this, R.drawable.ic_expand), null
                            )
                        // For likes, the second argument is 0 and the third and fourth both take
                        // the selected like count.
                        viewModel.updateCampaignCost(
                            viewModel.selectedDuration(),
                            0,viewModel.selectedLikes(),
                            viewModel.selectedLikes(), typeOfCampaign
                        )

                        showOffers("like")
                    }
                }
            }
        })
    }
    /**
     * Clears the binding so the activity's views are not held after destroy; the binding getter
     * throws from here on.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Destroy the binding.
        _binding = null
    }

    /**
     * Each start resets the screen to a view campaign, whatever type was chosen before.
     */
    override fun onStart() {
        super.onStart()
        // Initializing Radio Button Activating View //
        findViewById<RadioButton>(R.id.view_radio_btn).isChecked = true
        viewModel.onCampaignTypeSelected(findViewById<RadioButton>(R.id.view_radio_btn))

        // Builds the view offers directly as well, since showOffers clears the flexbox and a
        // second build through the campaign type observer just replaces these tiles.
        showOffers("view")
        // Every start index defaults to 0 when its key is absent, and the values are re-read on
        // each start.
        durationStartIndex = Integer.parseInt(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("DURATION_PICKER_START_INDEX", null)
                ?: "0"
        )
        subsStartIndex = Integer.parseInt(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("SUBS_PICKER_START_INDEX", null)
                ?: "0"
        )
        viewsStartIndex = Integer.parseInt(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("VIEWS_PICKER_START_INDEX", null)
                ?: "0"
        )
        likeStartIndex = Integer.parseInt(
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("LIKE_PICKER_START_INDEX", null)
                ?: "0"
        )
    }

    /**
     * Called by IapStore through the listener set in onCreate; it goes to the Campaign screen.
     */
    override fun openCampaign() {
        ContextUtils.openScreen(this@CreateCampaignActivity, "Campaign")
    }
}
