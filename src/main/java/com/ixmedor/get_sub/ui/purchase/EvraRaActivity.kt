/*
 * Shows a store screen for coin packages sold through Google Play Billing. onCreate reads the
 * server product list cached as JSON in default shared preferences, drops the subscription product
 * and connects a BillingClient. Once the view model reports the connection, it queries each coin
 * SKU, and every match comes back through the view model's skuDetails event to be drawn by
 * addPackageView as a card in the flexbox. Tapping a card launches the billing flow, and Play
 * reports the outcome to onPurchasesUpdated, which hands completed purchases to the view model's
 * handlePurchase. Message, error and success events are shown as toasts, and success also closes
 * the screen.
 */
package com.ixmedor.get_sub.ui.purchase

import android.annotation.SuppressLint
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.analytics.AnalyticsLogger
import com.ixmedor.get_sub.data.network.requests.PurchaseRequest
import com.ixmedor.get_sub.data.network.responses.Product
import com.ixmedor.get_sub.databinding.ActivityEvraRaBinding
import com.ixmedor.get_sub.util.Event
import com.ixmedor.get_sub.util.EventObserver
import com.ixmedor.get_sub.util.helpers.loadResId

import java.util.Arrays
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.launch

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * The activity is its own PurchasesUpdatedListener, so every purchase result from billingClient
 * lands in onPurchasesUpdated below.
 */
class EvraRaActivity : AppCompatActivity(), KodeinAware, PurchasesUpdatedListener {
        
    override val kodein: Kodein by closestKodein()
        
    /**
     * Held as nullable so onDestroy can drop the binding and the views it references.
     */
    private var binding: ActivityEvraRaBinding? = null
        
    private val factory: EvraRaViewModelFactory by instance()
    val viewModel: EvraRaViewModel by viewModels { factory }
    
    private lateinit var billingClient : BillingClient
    /**
     * products holds every cached server product, and coinProducts holds the same list without the
     * subscription product. productIds holds the SKUs of coinProducts in the same order, so an
     * index into any of them refers to the same package.
     */
    private lateinit var products: List<Product>
    private lateinit var coinProducts: List<Product>
    private lateinit var productIds: List<String>
    
    private lateinit var flexBoxLayoutId : FlexboxLayout
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin_purchase)

        viewModel.apply {
            binding!!.setViewModel(this)
            binding!!.lifecycleOwner = this@EvraRaActivity
        }
        
        flexBoxLayoutId = findViewById(R.id.flexBoxLayoutId)
        
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        // The "[]" default makes a missing cache parse to an empty list, so no SKUs are queried
        // and no cards appear.
        val serverProducts = sharedPreferences.getString("PRODUCT_LIST", "[]")
        products = Gson().fromJson(serverProducts, Array<Product>::class.java).toList()
        coinProducts = products.filter { it.productId!="com.ixmedor.get_sub.subscribe01" }
        productIds = coinProducts.map{it.productId}

        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // SKU queries wait for the billingConnected event instead of running here, because the
        // client cannot serve queries until its connection completes.
        billingClient.startConnection(BillingConnectionListener(this))
        
        val buyCoinActivityHelpTextView : TextView = findViewById(R.id.buy_coin_help_text)
        
        val helpText = SpannableString(getString(R.string.contact_text))
        
        val feedbackClickableSpan = FeedbackClickableSpan(this)
        val feedbackForegroundSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_600))
        
        val feedbackLink = getString(R.string.feedback_email_link)
        // The spans cover the feedback link text wherever it sits inside the contact text.
        val feedbackLinkStartIndex = helpText.indexOf(feedbackLink)
        val feedbackLinkEndIndex = feedbackLinkStartIndex + feedbackLink.length
        
        helpText.setSpan(feedbackClickableSpan, feedbackLinkStartIndex, feedbackLinkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helpText.setSpan(feedbackForegroundSpan, feedbackLinkStartIndex, feedbackLinkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        buyCoinActivityHelpTextView.text = helpText
        buyCoinActivityHelpTextView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack))
        // LinkMovementMethod lets the clickable span receive taps; without it the link would only
        // be coloured.
        buyCoinActivityHelpTextView.movementMethod = LinkMovementMethod.getInstance()

        val toolBar = findCachedView(R.id.toolbar) as MaterialToolbar
        // Toolbar navigation goes through onBackPressed, so it also records the PURCHASE_ACTIVITY
        // flag.
        toolBar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Each event carries the SKU details and their index in coinProducts; the index selects
        // both the product data and the card icon.
        viewModel.skuDetails.observe(this, EventObserver {
            addPackageView(coinProducts[it.second], it.first, it.second)
        })

        viewModel.purchaseMessage.observe(this, EventObserver{
             Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })

        viewModel.billingConnected.observe(this, EventObserver {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            // One query is sent per SKU, so cards are added in the order the callbacks return,
            // which need not match list order.
            productIds.forEachIndexed { _, s ->
                val params = SkuDetailsParams.newBuilder().apply {
                    setSkusList(Arrays.asList(s)).setType(BillingClient.SkuType.INAPP)
                }

                billingClient.querySkuDetailsAsync(params.build()) { _, skuDetailsList1 ->
                    if(skuDetailsList1!=null) {
                        for(skuDetail in skuDetailsList1) {
                            for (serverProduct in coinProducts) {
                                if(serverProduct.productId == skuDetail.getSku()) {
                                    // postValue is used because the query callback may run off the
                                    // main thread; each SKU that matches a coin product produces
                                    // one card.
                                    viewModel.skuDetails.postValue(Event(Pair(skuDetail, coinProducts.indexOf(serverProduct))))
                                }
                            }
                        }
                    }
                }
            }
        })

        viewModel.errorMessage.observe(this, EventObserver {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })

        viewModel.purchaseSuccess.observe(this, EventObserver {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            // The screen closes once the view model reports success.
            finish()
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

        // Canceled or failed results and null purchase lists fall through with nothing done.
        if ( (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            && (purchases != null)) {
            for (purchase in purchases) {
                if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val viewModel = this.viewModel
                    // The subscription SKU also raises vipPurchased, but it still goes through
                    // handlePurchase like any coin purchase.
                    if(purchase.sku == "com.ixmedor.get_sub.subscribe01") {
                        viewModel.vipPurchased.value = Event(Unit)
                    }
                    val purchaseRequest = PurchaseRequest(
                        purchase.packageName,
                        purchase.sku,
                        purchase.purchaseToken
                    )

                    // handlePurchase runs as a coroutine in the view model's scope, so the work is
                    // tied to the view model's lifetime rather than to this callback.
                    viewModel.viewModelScope.launch {
                        viewModel.handlePurchase(purchaseRequest, purchase)
                    }

                } else if(purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    Log.d("EvraRaActivity", "Received a pending purchase of SKU: ${purchase.sku}")
                }
            }
        }
    }
 
    @SuppressLint("InflateParams", "SetTextI18n")
    fun addPackageView(product: Product, skuDetail: SkuDetails, iteration : Int) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        // Missing preferences fall back to a unit price of 1 and a subscription cost of 240.
        val muRandomNumber = Integer.parseInt(sharedPreferences.getString("VIEW_UNIT_PRICE", null) ?: "1")
        val subCost = Integer.parseInt(sharedPreferences.getString("SUBSCRIPTION_COST", null) ?: "240")
        val durationList: Array<String> = Gson().fromJson(sharedPreferences.getString("DURATION_NUMBER_PICKER_ITEMS", null), Array<String>::class.java)
        // Only the first duration picker entry is used in the subs and views estimates.
        val durationNumber = Integer.parseInt(durationList[0])
        val checkSubs = sharedPreferences.getBoolean("key_check_subs", false)

        val vipDiscountPercent = (sharedPreferences.getString("VIP_DISCOUNT_PERCENTAGE", null)
            ?: "15.0").toFloat()
        // The default of 15.0 percent gives a multiplier of 0.85.
        val vipDiscount = (100.0-vipDiscountPercent)/100.0

        val iapCustomPackageView =
            LayoutInflater.from(this).inflate(
                R.layout.iap_custom_package, null)

        val coinImage = iapCustomPackageView.findViewById<ImageView>(R.id.coinImageID)
        val coinText = iapCustomPackageView.findViewById<TextView>(R.id.coinTextId)
        val subsAndViewsText = iapCustomPackageView.findViewById<TextView>(R.id.subsAndViewsTextId)
        val amountOffText = iapCustomPackageView.findViewById<TextView>(R.id.amountOffTextId)
        val amountText = iapCustomPackageView.findViewById<TextView>(R.id.amountId)
        val cardView : ConstraintLayout = iapCustomPackageView.findViewById(R.id.cardViewId)
        // Indexes 0 to 4 get their own icon, and every later package shares the sixth one.
        when(iteration) {
            0 -> loadResId(coinImage, R.drawable.icon_coins_01)
            1 -> loadResId(coinImage, R.drawable.icon_coins_02)
            2 -> loadResId(coinImage, R.drawable.icon_coins_03)
            3 -> loadResId(coinImage, R.drawable.icon_coins_04)
            4 -> loadResId(coinImage, R.drawable.icon_coins_05)
            else -> loadResId(coinImage, R.drawable.icon_coins_06)
        }

        // Example: 1000 coins, duration 30, unit price 1 and subscription cost 240 give
        // floor(1000/270)=3 Subs and floor(1000/30)=33 Views. With checkSubs and a 0.85
        // multiplier, the divisors shrink and the results round up instead, giving
        // ceil(1000/229.5)=5 Subs and ceil(1000/25.5)=40 Views.
        if(checkSubs) {
            subsAndViewsText.text = "${Math.ceil(product.quantity.toDouble() / (vipDiscount*(durationNumber * muRandomNumber + subCost))).toInt()} Subs | " +
                    "${Math.ceil(product.quantity.toDouble() / (vipDiscount*(durationNumber * muRandomNumber))).toInt()} Views"

        } else {
            subsAndViewsText.text = "${Math.floor(product.quantity.toDouble() / (durationNumber * muRandomNumber + subCost)).toInt()} Subs | " +
                    "${Math.floor(product.quantity.toDouble() / (durationNumber * muRandomNumber)).toInt()} Views"

        }

        val tagChecker = sharedPreferences.getString("SHOW_TAG_IN_PURCHASE", null)
        if (tagChecker != "MORE") {
            // The base value is the constant factor times the quantity, divided by the VIP
            // multiplier when checkSubs is set. For a base of 10 and a price of 8, this gives
            // ceil(100*(10-8)/10)=20, shown as "20% OFF".
            amountOffText.text = "${Math.ceil(100 * ((if (checkSubs) (0.000366666 / vipDiscount) else (0.000366666)) * product.quantity.toDouble() - product.price) / ((if (checkSubs) (0.000366666 / vipDiscount) else (0.000366666)) * product.quantity.toDouble())).toInt().toString()}%"
            amountOffText.text = "${amountOffText.text} OFF"
        } else {
            // The same percentage is re-expressed relative to the price using integer division, so
            // 20 becomes 100*20/(100-20)=25, shown as "25% MORE".
            amountOffText.text = "${100 * Math.ceil(100 * ((if (checkSubs) (0.000366666 / vipDiscount) else (0.000366666)) * product.quantity.toDouble() - product.price) / ((if (checkSubs) (0.000366666 / vipDiscount) else (0.000366666)) * product.quantity.toDouble())).toInt() / (100 - Math.ceil(100 * ((if (checkSubs) (0.000366666 / vipDiscount) else (0.000366666)) * product.quantity.toDouble() - product.price) / ((if (checkSubs) (0.000366666 / vipDiscount) else (0.000366666)) * product.quantity.toDouble())).toInt())}%"
            amountOffText.text = "${amountOffText.text} " + "MORE"
        }

        // The %,d format groups digits for the default locale, so 10000 reads "10,000" in English
        // locales.
        coinText.text = "${String.format(Locale.getDefault(),"%,d", product.quantity)} Coins"
        // The price string comes from Play, already formatted in the user's currency.
        amountText.text = skuDetail.price

        val packageViewLayoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        iapCustomPackageView.layoutParams = packageViewLayoutParams

        val marginLayoutParams = iapCustomPackageView.layoutParams as FlexboxLayout.LayoutParams
        // setMargins takes raw pixels, so the 10-pixel side gaps vary in size across screen
        // densities.
        marginLayoutParams.setMargins(
            10, 0, 10, 0
        )
        iapCustomPackageView.layoutParams = marginLayoutParams

        flexBoxLayoutId.addView(iapCustomPackageView)

        val progressBar: MaterialProgressBar = findCachedView(R.id.progressBar) as MaterialProgressBar
        // The spinner is hidden as soon as the first card is added.
        progressBar.setVisibility(View.GONE)

        //Coin purchase onclick listener
        val googleAccountId = sharedPreferences.getString("GOOGLE_ACCOUNT_ID", "") ?: "Null"
        // Each card's click logs an analytics event and starts the billing flow for that card's
        // SKU, tagged with the stored account id.
        cardView.setOnClickListener {
            AnalyticsLogger.logEvent("${skuDetail.sku}Button", "BuyCoinActivity ${skuDetail.sku} Clicked")
            val params = BillingFlowParams.newBuilder().apply {
                setObfuscatedAccountId(googleAccountId)
                setSkuDetails(skuDetail)
            }.build()
            // The outcome of the flow arrives asynchronously in onPurchasesUpdated, not as the
            // return value here.
            billingClient.launchBillingFlow(this, params)
        }

    }
    override fun onBackPressed() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // The flag is written before leaving, on every back press and toolbar tap alike.
        sharedPreferences.edit().putBoolean("PURCHASE_ACTIVITY", true).apply()
        super.onBackPressed()
    }
    
    val viewCache: HashMap<Int, View?> = HashMap()
    /**
     * Found views are cached by id. A null result is stored but looked up again on the next call,
     * because the cache check treats null as absent.
     */
    open fun findCachedView(i: Int): View? {
        var v = viewCache[i]
        if (v == null) {
            v = findViewById(i)
            viewCache[i] = v
        }
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding lets the destroyed activity's views be released.
        binding = null
    }
}
