/*
 * Lists multi-pack offers as cards and turns a chosen offer plus a YouTube link into a campaign
 * through CampaignLinkViewModel. onCreate reads unit prices, costs, store product details and the
 * offer list from default shared preferences, then inflates one card per offer showing a
 * percentage tag, a quantity label, a price and an icon. Tapping a card posts that offer to the
 * view model's offerSelected. When CampaignLinkDialog reports a purchase click,
 * onCampaignPurchaseClicked checks the link and either calls createCampaign or posts an error
 * message. The data binding is held in a nullable field that is set in onCreate and cleared in
 * onDestroy.
 */
package com.ixmedor.get_sub.ui.campaign_link

import android.annotation.SuppressLint
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.data.network.responses.MultiPackOffer
import com.ixmedor.get_sub.data.network.responses.MultiPackOfferList
import com.ixmedor.get_sub.databinding.ActivityCampaignLinkBinding
import com.ixmedor.get_sub.ui.BaseActivity
import com.ixmedor.get_sub.ui.dialog.CampaignLinkDialog
import com.ixmedor.get_sub.ui.dialog.InsertLinkDialog
import com.ixmedor.get_sub.util.Event
import com.ixmedor.get_sub.util.EventObserver

import kotlinx.android.synthetic.main.activity_campaign_link.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class CampaignLinkActivity : BaseActivity(), KodeinAware, CampaignLinkDialog.Listener {


    override val kodein by closestKodein()
    private val factory: CampaignLinkViewModelFactory by instance()

    /**
     * Callback from CampaignLinkDialog. The dialog is dismissed before the link is checked, so it
     * closes even when the link is rejected.
     */
    override fun onCampaignPurchaseClicked(dialog: InsertLinkDialog, offer: MultiPackOffer, inputText: String?) {
        dialog.dismiss()
        val viewModel = viewModel
        try {
            // Only two link forms are accepted. The matching prefix is stripped, and the rest of
            // the link is passed to createCampaign with the offer.
            if (inputText!!.startsWith("https://youtu.be/") || inputText.startsWith("https://www.youtube.com/watch?v=")) {
                if (inputText.startsWith("https://youtu.be/"))
                    viewModel.createCampaign(inputText.removePrefix("https://youtu.be/"),offer)
                else
                    viewModel.createCampaign(inputText.removePrefix("https://www.youtube.com/watch?v="),offer)
            } else {
                // Any other text leads to no request. An error Event with the invalid-link string
                // is posted to errorMessage instead.
                viewModel.errorMessage.value = Event(viewModel.context.getString(R.string.invalid_insert_link))
            }
        } catch (e: Exception) {
            // A null inputText makes the !! throw a NullPointerException. This, and any exception
            // from createCampaign, is printed here and not rethrown.
            e.printStackTrace()
        }

        // Runs whatever the outcome of the link check.
        Log.d("CampaignLinkActivity", "onCampaignPurchaseClicked: ${offer.productId}")

    }

    private var _binding: ActivityCampaignLinkBinding? = null
    /**
     * Throws if read before onCreate assigns _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    private lateinit var flexBoxLayout : FlexboxLayout
    private var skuDetails: List<SkuDetails> = ArrayList()

    /**
     * The view model is created lazily on first access, using the factory resolved from Kodein.
     */
    private val viewModel by viewModels<CampaignLinkViewModel> { factory }



    /**
     * Cards are inflated with a null parent, so their layout params are set by hand further down.
     */
    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding =  DataBindingUtil.setContentView(
            this,
            R.layout.activity_campaign_link
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        flexBoxLayout = binding.root.findViewById(R.id.purchase_layout)

        val preference2 = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Product details are stored as a JSON array. A missing key falls back to "[]", which
        // gives an empty list.
        skuDetails = Gson().fromJson(preference2.getString("PRODUCT_ITEMS", "[]"), Array<SkuDetails>::class.java).toList()
        val preference = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Prices are stored as strings and default to "1.0" when absent. viewUnitPrice is later
        // truncated with toInt(), so a stored "1.9" counts as 1.
        val viewUnitPrice = (preference.getString("VIEW_UNIT_PRICE", null) ?: "1.0").toFloat()

        val preference1 = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val likeUnitPrice = (preference1.getString("LIKE_UNIT_PRICE", null) ?: "1.0").toFloat()

        val preference3 = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val subsUnitPrice = (preference3.getString("SUBS_UNIT_PRICE", null) ?: "1.0").toFloat()
        val preference4 = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Both costs are parsed as Double and then truncated to Int. The defaults are 240 for
        // subscriptions and 150 for likes.
        val subsCost = (preference4.getString("SUBSCRIPTION_COST", null) ?: "240.0").toDouble().toInt()
        val preference5 = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val likeCost = (preference5.getString("LIKE_COST", null) ?: "150.0").toDouble().toInt()
        val preference6 = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Unlike the other keys, the offer list has no fallback value before Gson parses it.
        val purchaseItems: MultiPackOfferList = Gson().fromJson(preference6.getString("MULTI_PACK_OFFER_LIST", null), MultiPackOfferList::class.java)

        // Clears any cards from an earlier run before rebuilding them.
        flexBoxLayout.removeAllViews()

        for (items in purchaseItems) {

            val view: View = LayoutInflater.from(this).inflate(R.layout.custom_multi_pack, null)
            val discount = view.findViewById<TextView>(R.id.amountOffTextId)
            val viewCount = view.findViewById<TextView>(R.id.quantityTextId)
            val cost = view.findViewById<TextView>(R.id.amountId)
            val coinImageId = view.findViewById<ImageView>(R.id.coinImageID)
            val cardView = view.findViewById<ConstraintLayout>(R.id.cardViewId)
            val preference = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            // "MORE" shows the extra quantity relative to the coins the price would buy. Any other
            // value, including a missing key, shows an OFF percentage relative to the offered
            // quantity.
            when (preference.getString("SHOW_TAG_IN_PURCHASE",null)) {
                "MORE" -> {
                    // Codes 2, 3 and 4 are labelled Views, Subs and Likes. Any other code leaves
                    // the tag and quantity texts as inflated.
                    when (items.currency) {
                        2 -> {
                            val actualUsdAmount = kotlin.math.ceil(
                                items.price * 2727.272727272727
                            )
                            // Cost of one view is viewDuration times the truncated view unit
                            // price. For example, 30 × 1 = 30.
                            val totalCostPerVideo = (items.viewDuration * viewUnitPrice.toInt())

                            val actualCoins = actualUsdAmount.toInt() / totalCostPerVideo

                            // Integer maths throughout. If actualUsdAmount is 3000 and the cost
                            // per view is 30, actualCoins is 100. With a quantity of 150, the tag
                            // is (150−100)×100/100 = "50% MORE".
                            discount.text =
                                "${(items.quantity - actualCoins) * 100 / actualCoins}% MORE"
                            viewCount.text = "${items.quantity} Views"

                        }
                        3 -> {
                            val actualUsdAmount = kotlin.math.ceil(
                                items.price * 2727.272727272727
                            )
                            // A subscriber costs subsCost × subsUnitPrice plus the view cost. With
                            // the defaults and viewDuration 30, that is 240×1.0 + 30 = 270.
                            val totalCostPerSub =
                                ((subsCost.toDouble() * subsUnitPrice.toDouble()) + (items.viewDuration * viewUnitPrice.toInt())).toInt()
                            val actualCoins = actualUsdAmount.toInt() / totalCostPerSub

                            discount.text =
                                "${(items.quantity - actualCoins) * 100 / actualCoins}% MORE"
                            viewCount.text = "${items.quantity} Subs"
                        }
                        4 -> {
                            val actualUsdAmount = kotlin.math.ceil(
                                items.price * 2727.272727272727
                            )
                            // Same shape as the subscriber cost, using likeCost. With the
                            // defaults: 150×1.0 + 30 = 180.
                            val totalCostPerVideo = ((likeCost.toDouble() * likeUnitPrice.toDouble()) + (items.viewDuration * viewUnitPrice.toInt())).toInt()
                            val actualCoins = actualUsdAmount.toInt() / totalCostPerVideo

                            discount.text =
                                "${(items.quantity - actualCoins) * 100 / actualCoins}% MORE"
                            viewCount.text = "${items.quantity} Likes"

                        }
                    }
                }
                else ->{
                    when (items.currency) {
                        2 -> {
                            val actualUsdAmount = kotlin.math.ceil(
                                items.price * 2727.272727272727
                            )
                            val totalCostPerVideo = (items.viewDuration * viewUnitPrice.toInt())
                            val actualCoins = actualUsdAmount.toInt() / totalCostPerVideo

                            // The OFF form divides by quantity instead. Using the same numbers as
                            // above, (150−100)×100/150 gives "33% OFF" after integer truncation.
                            discount.text =
                                "${(items.quantity - actualCoins) * 100 / items.quantity}% OFF"
                            viewCount.text = "${items.quantity} Views"

                        }
                        3 -> {
                            val actualUsdAmount = kotlin.math.ceil(
                                items.price * 2727.272727272727
                            )
                            val totalCostPerSub =
                                ((subsCost.toDouble() * subsUnitPrice.toDouble()) + (items.viewDuration * viewUnitPrice.toInt())).toInt()
                            val actualCoins = actualUsdAmount.toInt() / totalCostPerSub

                            discount.text =
                                "${(items.quantity - actualCoins) * 100 / items.quantity}% OFF"
                            viewCount.text = "${items.quantity} Subs"
                        }
                        4 -> {
                            val actualUsdAmount = kotlin.math.ceil(
                                items.price * 2727.272727272727
                            )
                            val totalCostPerVideo = ((likeCost.toDouble() * likeUnitPrice.toDouble()) + (items.viewDuration * viewUnitPrice.toInt())).toInt()
                            val actualCoins = actualUsdAmount.toInt() / totalCostPerVideo

                            discount.text =
                                "${(items.quantity - actualCoins) * 100 / items.quantity}% OFF"
                            viewCount.text = "${items.quantity} Likes"

                        }
                    }
                }

            }

            // Keeps the SkuDetails entries whose d() equals this offer's productId. The first
            // match supplies the price text below.
            val productDetails = skuDetails.filter { it.d() == items.productId }

            cost.text = "${productDetails[0].a()}"

            // The icon follows the same currency codes as the labels. Any other code leaves the
            // image as inflated.
            when (items.currency) {
                2 -> {
                    Glide
                            .with(this)
                            .load(R.drawable.ic_view)
                            .into(coinImageId)
                }
                3 -> {
                    Glide
                            .with(this)
                            .load(R.drawable.ic_subscribe)
                            .into(coinImageId)
                }
                4 -> {
                    Glide
                            .with(this)
                            .load(R.drawable.ic_like)
                            .into(coinImageId)
                }
            }

            cardView.setOnClickListener {
                // Each card's listener captures its own offer and wraps it in an Event before
                // posting it.
                viewModel.offerSelected.value = Event(items)
            }

            val layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )

            view.layoutParams = layoutParams
            val marginParams = view.layoutParams as FlexboxLayout.LayoutParams
            // setMargins takes pixels, so the 10-unit gap is not scaled for screen density.
            marginParams.setMargins(10, 10, 10, 10)
            view.layoutParams = marginParams

            flexBoxLayout.addView(view)
        }

        // The toolbar's back arrow goes through the back-press dispatcher, so registered back
        // callbacks still run.
        toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        viewModel.message.run {
            // Each message Event is shown as a short Toast.
            observe(this@CampaignLinkActivity, EventObserver { str -> Toast.makeText(this@CampaignLinkActivity, str, Toast.LENGTH_SHORT).show() })
        }

        // These observers do nothing with the values they receive.
        viewModel.campaignCreated.run {
            observe(this@CampaignLinkActivity, EventObserver { })
        }
        viewModel.loading.run {
            observe(this@CampaignLinkActivity, Observer { })
        }
        viewModel.purchase.run {
            observe(this@CampaignLinkActivity, EventObserver { })
        }
        viewModel.offerSelected.run {
            observe(this@CampaignLinkActivity, EventObserver { })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the destroyed view hierarchy is no longer referenced. Any later
        // read of binding throws.
        _binding = null
    }
}
