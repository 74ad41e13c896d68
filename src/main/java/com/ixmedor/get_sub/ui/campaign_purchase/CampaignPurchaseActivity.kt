/*
 * Shows one campaign offer passed in as two JSON intent extras, plays the channel's video, and
 * runs the Play Billing purchase for that offer. onCreate parses the extras, fills the header and
 * quantity fields, queues the offer's product id, opens a BillingClient that reports back to this
 * activity, and connects view-model LiveData to handler objects. A completed purchase returns
 * through onPurchasesUpdated into the view model's verifyPurchase. The view model's loading,
 * result, action and dismiss events then drive the screen. The binding and billingClient exist
 * only after onCreate has run.
 */
package com.ixmedor.get_sub.ui.campaign_purchase

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.shared.core.databinding.ActivityCampaignPurchaseBinding
import app.shared.core.ui.BaseActivity
import app.shared.core.ui.purchase.BillingStateListener
import app.shared.core.ui.purchase.CampaignPurchaseViewModel
import app.shared.core.ui.purchase.CampaignPurchaseViewModelFactory
import app.shared.core.ui.purchase.DialogDismisser
import app.shared.core.ui.purchase.LoadingStateHandler
import app.shared.core.ui.purchase.PlayerInitListener
import app.shared.core.ui.purchase.ResultHandler
import app.shared.core.util.Event
import app.shared.core.util.EventObserver
import app.shared.core.util.ext.checkFor401
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.Glide
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.google.gson.Gson
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.data.model.VideoDetailsContainer
import com.ixmedor.get_sub.data.network.requests.PurchaseRequest
import com.ixmedor.get_sub.data.network.responses.MultiPackOffer
import kotlinx.android.synthetic.main.activity_campaign_purchase.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import unnamed.ActionHandler

class CampaignPurchaseActivity : BaseActivity(), KodeinAware, PurchasesUpdatedListener {

    override val kodein: Kodein by kodein()
    private val factory: CampaignPurchaseViewModelFactory by instance()
    private val viewModel: CampaignPurchaseViewModel by viewModels { factory }
    private var channelDetails: VideoDetailsContainer? = null
    private var purchaseOffer: MultiPackOffer? = null
    private var _binding: ActivityCampaignPurchaseBinding? = null
    /**
     * Reading this before onCreate assigns _binding throws a NullPointerException.
     */
    private val binding: ActivityCampaignPurchaseBinding
        get() = _binding!!
    private lateinit var youtubePlayer: YouTubePlayerSupportFragment
    /**
     * Public and mutable; onCreate adds at most one id, and only when the offer extra parsed to a
     * non-null object.
     */
    var productIds: MutableList<String> = mutableListOf()
    lateinit var billingClient: BillingClient

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Only an OK result with a non-null list is walked. Any other outcome, including OK with a
        // null list, goes to checkFor401 with the debug message instead.
        if (result.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null) {
            for (purchase in purchases) {
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        // The progress event is posted before verification starts. postValue
                        // delivers it on the main thread, whichever thread this callback runs on.
                        viewModel.progressBarEvent.postValue(Event(true))
                        viewModel.verifyPurchase(
                            PurchaseRequest(
                                purchase.packageName,
                                purchase.sku,
                                purchase.purchaseToken
                            ), purchase
                        )
                    }
                    // A pending purchase is only logged here. Other states match no branch, so
                    // nothing happens for them.
                    Purchase.PurchaseState.PENDING -> {

                        Log.d("CampaignPurchaseActivit", "Received a pending purchase of SKU: ${purchase.sku}")

                    }
                }
            }
        } else {
            // Handle any other error codes.
            checkFor401(result.debugMessage.toString())

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding =
            DataBindingUtil.setContentView(this, R.layout.activity_campaign_purchase)
        binding.onaction = viewModel
        binding.fromUI = this

        // If the extra is absent, Gson returns null, so channelDetails stays null. The thumbnail,
        // title and id lines below then receive null values.
        channelDetails = Gson().fromJson(
            intent.getStringExtra("CHANNEL_DETAILS"),
            VideoDetailsContainer::class.java
        )

        purchaseOffer = Gson().fromJson(
            intent.getStringExtra("PURCHASE_DETAILS"),
            MultiPackOffer::class.java
        )

        Glide.with(this).load(channelDetails?.channelThumbnail).into(binding.channelThumbnailUipv2)
        binding.subscribeProfileTitleId.text = channelDetails?.channelTitle
        binding.subscribeProfileChannelId.text = channelDetails?.channelId




        // Each branch fills different pickers and hides different rows. With 2, only the view
        // picker is set and both rows are hidden. With 3, the subscribe and view pickers are set
        // and relativeLayout2x is hidden. With 4, the like and view pickers are set and
        // relativeLayout1 is hidden. Any other value, or a null offer, hides nothing.
        when (purchaseOffer?.currency) {
            2 -> {
                // toString runs on the nullable result, so a null offer or null quantity shows the
                // text "null" rather than failing.
                viewNumberPickerId.text = purchaseOffer?.quantity.toString()
                relativeLayout1.visibility = View.GONE
                relativeLayout2x.visibility = View.GONE
            }

            3 -> {
                subscribeNumberPickerId.text = purchaseOffer?.quantity.toString()
                viewNumberPickerId.text = purchaseOffer?.quantity.toString()
                relativeLayout2x.visibility = View.GONE
            }

            4 -> {
                likeNumberPickerId.text = purchaseOffer?.quantity.toString()
                viewNumberPickerId.text = purchaseOffer?.quantity.toString()
                relativeLayout1.visibility = View.GONE
            }
        }

        // Set for every currency value, and with the same "null" text when the offer or duration
        // is missing.
        timeNumberPickerId.text = purchaseOffer?.viewDuration.toString()



        purchaseOffer?.let { productIds.add(it.productId) }

        //billing stuff

        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(BillingStateListener(this))


        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The cast throws if R.id.frameLayout is missing from the layout or holds a different
        // fragment type.
        youtubePlayer =
            supportFragmentManager.findFragmentById(R.id.frameLayout) as YouTubePlayerSupportFragment

        // The player is initialized only when a video id was parsed. Otherwise the fragment is
        // left uninitialized.
        channelDetails?.videoId?.let {
            youtubePlayer.initialize(
                "YOUTUBE_API_KEY_PLACEHOLDER",
                PlayerInitListener(
                    this, it
                )
            )
        }

        // Loading dialog, dismissed through the view model's dismiss event
        val loadingDialog = Dialog(binding.root.context)
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.setContentView(R.layout.dialog_loading)

        // Every observer is bound to this activity's lifecycle. actionError and actionSuccess
        // share ActionHandler, told apart by the 0 and 1 arguments.
        viewModel.loading.observe(this, EventObserver(LoadingStateHandler(this)))
        viewModel.result.observe(this, EventObserver(ResultHandler(this)))
        viewModel.actionError.observe(this, EventObserver(ActionHandler(0, this)))
        viewModel.actionSuccess.observe(this, EventObserver(ActionHandler(1, this)))
        // The loading dialog built above is handed to DialogDismisser.
        viewModel.dismissDialog.observe(this, EventObserver(DialogDismisser(loadingDialog)))

    }
}
