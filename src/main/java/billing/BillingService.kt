/*
 * Wraps the Play Billing client so screens can load product details, restore or finish purchases
 * and open the purchase flow, all through one BillingCallbacks. Building the service starts the
 * connection, and a successful setup kicks off the product and purchase queries on a background
 * coroutine. Purchase results arrive through the listener methods, which hand unacknowledged
 * purchases to the callback. The screen then passes those purchases to processPurchase, which
 * either consumes or acknowledges them. A single purchaseInFlight flag, set by launchBillingFlow
 * and cleared by onPurchasesUpdated, keeps a second flow from opening before the first one reports
 * back.
 */
package billing

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import app.billing.service.BillingCallbacks
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The three SKU lists are only read and never changed. productSkus and subscriptionSkus decide
 * which queries run after setup, and consumableSkus decides consume versus acknowledge.
 */
class BillingService(
    private val context: Context,
    private val productSkus: List<String>,
    private val subscriptionSkus: List<String>,
    private val consumableSkus: List<String>
) : BillingClientStateListener , PurchasesResponseListener , PurchasesUpdatedListener {

    /**
     * Callback mechanism for [BillingService]
     */
    var callback: BillingCallbacks? = null

    /** callback under the names the screens set it by. */
    var consumePurchase: BillingCallbacks?
        get() = callback
        set(value) { callback = value }

    /**
     * A third alias for the same backing field, so setting any of the three properties replaces
     * the one callback the others return.
     */
    var listener: BillingCallbacks?
        get() = callback
        set(value) { callback = value }
    /**
     * Assigned in initBillingClient, which the init block calls, so every method below can assume
     * it is set. Calling initBillingClient again swaps in a new client.
     */
    private lateinit var billingClient: BillingClient
    // Guards against opening a second billing flow before the first one reports back
    private var purchaseInFlight = false

    /**
     * The connection starts as soon as the object is constructed, so the setup result can arrive
     * before a callback has been assigned, and any notifications sent then are dropped by the
     * null-safe calls.
     */
    init{
        initBillingClient()
    }

    /**
     * Reports one-time product details for productSkus through onProductDetails with
     * ProductType.INAPP. A failed response is only logged.
     */
    private suspend fun queryInAppProducts(){
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        var queryProductDetailsParams: QueryProductDetailsParams? = null
        for(product in productSkus){
            productList.add(
                QueryProductDetailsParams.Product.newBuilder().apply {
                    setProductId(product).setProductType(ProductType.INAPP)
                }.build()
            )
            // The params are rebuilt on every pass, so after the loop they hold the full list:
            // with SKUs a and b, the final build contains both. With no SKUs the value stays null
            // and the let below skips the query.
            queryProductDetailsParams = QueryProductDetailsParams.newBuilder().apply {
                setProductList(productList)
            }.build()
        }
        queryProductDetailsParams?.let { params ->
            val productDetailsResult = withContext(Dispatchers.IO){
                billingClient.queryProductDetails(params)
            }
            if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A null details list is silently skipped. An empty list is still forwarded to the
                // callback.
                productDetailsResult.productDetailsList?.let { productList ->
                    callback?.onProductDetails(ProductType.INAPP, productList)
                }
            } else Log.d(TAG, "queryProductDetails: null or empty")
        }
    }

    /**
     * The subscription twin of queryInAppProducts. It builds SUBS products from subscriptionSkus
     * and reports them with ProductType.SUBS.
     */
    private suspend fun querySubsProducts(){
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        var queryProductDetailsParams: QueryProductDetailsParams? = null
        for(product in subscriptionSkus){
            productList.add(
                QueryProductDetailsParams.Product.newBuilder().apply {
                    setProductId(product).setProductType(ProductType.SUBS)
                }.build()
            )
            queryProductDetailsParams = QueryProductDetailsParams.newBuilder().apply {
                setProductList(productList)
            }.build()
        }
        queryProductDetailsParams?.let { params ->
            val productDetailsResult = withContext(Dispatchers.IO){
                billingClient.queryProductDetails(params)
            }
            if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsResult.productDetailsList?.let { productList ->
                    callback?.onProductDetails(ProductType.SUBS, productList)
                }
            } else Log.d(TAG, "queryProductDetails: null or empty")
        }
    }

    /**
     * Answers the queryPurchasesAsync calls made after setup. Purchased but unacknowledged items
     * go to onUnacknowledgedPurchase so they can be finished. Acknowledged ones count as restored
     * and report only their first product id, and pending ones are just logged.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        when(billingResult.responseCode){
            BillingClient.BillingResponseCode.OK->{
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            callback?.onUnacknowledgedPurchase(purchase)
                        } else if (purchase.products.isNotEmpty()) {
                            callback?.onPurchaseRestored(purchase.products[0])
                        }
                    } else {
                        Log.d(TAG, "onPurchasesUpdated: PurchaseState != PURCHASED")
                    }
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED->{
                Log.d(TAG, "onPurchasesUpdated: ITEM_ALREADY_OWNED")
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED->{
                Log.d(TAG, "onQueryPurchasesResponse: SERVICE_DISCONNECTED")
                // A new connection is only started when the client is not ready. When it succeeds,
                // onBillingSetupFinished runs the queries again.
                if (!billingClient.isReady){
                    billingClient.startConnection(this)
                }
            }
            else -> Log.d(TAG, "onPurchasesUpdated: ${billingResult.debugMessage}")
        }
    }

    /**
     * Receives the outcome of a flow opened by launchBillingFlow and any later updates. Only
     * NETWORK_ERROR reaches the callback as an error. A user cancel or any other code is only
     * logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when(billingResult.responseCode){
            BillingClient.BillingResponseCode.OK->{
                if (null != purchases) {
                    for (purchase in purchases) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if (!purchase.isAcknowledged) {
                                // A purchase that is already acknowledged produces no callback
                                // here, unlike in onQueryPurchasesResponse, where it counts as
                                // restored.
                                callback?.onUnacknowledgedPurchase(purchase)
                            }
                        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                            callback?.onPending()
                        } else {
                            Log.d(TAG, "onPurchasesUpdated: PurchaseState != PURCHASED")
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED->{
                Log.d(TAG, "onPurchasesUpdated: ITEM_ALREADY_OWNED")
            }
            BillingClient.BillingResponseCode.NETWORK_ERROR->{
                callback?.onError("Network Failure. Please check your internet connection.")
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED->{
                if (!billingClient.isReady){
                    billingClient.startConnection(this)
                }
            }
            else -> Log.d(TAG, "onPurchasesUpdated: ${billingResult.debugMessage}")

        }
        // The flag is cleared whatever the response code, so a failed or cancelled flow does not
        // block the next launch.
        purchaseInFlight = false
    }

    /**
     * Each successful setup starts a fresh coroutine scope. Inside it the in-app and subscription
     * branches run in order, and each one awaits its details query before asking for existing
     * purchases of that type.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                if (productSkus.isNotEmpty()){
                    queryInAppProducts()
                    try{
                        // If the client dropped during the details query, a reconnect is started.
                        // The purchases query is still issued right away, and any exception it
                        // throws is printed rather than ending the coroutine.
                        if (!billingClient.isReady) billingClient.startConnection(this@BillingService)
                        billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().apply {
                                setProductType(BillingClient.ProductType.INAPP)
                            }.build(),
                            this@BillingService
                        )
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
                if (subscriptionSkus.isNotEmpty()){
                    querySubsProducts()
                    try{
                        if (!billingClient.isReady) billingClient.startConnection(this@BillingService)
                        billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().apply {
                                setProductType(BillingClient.ProductType.SUBS)
                            }.build(),
                            this@BillingService
                        )
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }
            }
        }else{
            Log.d(TAG, "onBillingSetupFinished: ${billingResult.debugMessage}")
        }
    }



    /**
     * Reconnects at once after a disconnect. Exceptions are caught so this listener method never
     * throws.
     */
    override fun onBillingServiceDisconnected() {
        try{
            if (!billingClient.isReady) billingClient.startConnection(this)
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Builds a new client with this object as the purchases listener and pending purchases
     * enabled, then connects. The startConnection alias below reuses it after endConnection.
     */
    fun initBillingClient() {
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        if (!billingClient.isReady) billingClient.startConnection(this)
    }

    /**
     * Reports the acknowledge result to the callback as a fixed success or error message. The
     * response detail is not passed on.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().apply {
            setPurchaseToken(purchase.purchaseToken)
        }.build()
        val acknowledgePurchaseResult = withContext(Dispatchers.IO){
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }
        if (acknowledgePurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
            callback?.onSuccess("Purchase Acknowledge Completed..!")
        } else callback?.onError("Purchase Acknowledge Failed..!")
    }

    /**
     * To consume purchase.
     * @param [purchase] The purchase to be consumed.
     */
    private suspend fun consumePurchase(purchase: Purchase) {
        // Consuming by token makes a consumable product purchasable again, and the result is
        // reported to the callback like an acknowledge.
        val consume = ConsumeParams.newBuilder().apply {
            setPurchaseToken(purchase.purchaseToken)
        }.build()
        val consumedPurchaseResult = withContext(Dispatchers.IO){
            billingClient.consumePurchase(consume)
        }
        if (consumedPurchaseResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            callback?.onSuccess("Purchase Consume Completed..!")
        }else callback?.onError("Purchase Consume Failed..!")
    }

    /**
     * Refuses a second launch while purchaseInFlight is set and shows a toast instead. Otherwise
     * it sets the flag before opening the flow, so a quick double tap cannot open two flows.
     */
    fun launchBillingFlow(activity: Activity, accountId: String?, productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>){
        if (purchaseInFlight){
            Toast.makeText(context, "A billing flow is already opened.", Toast.LENGTH_SHORT).show()
            return
        }
        purchaseInFlight = true
        val billingFlowParams = BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(productDetailsParamsList)
            // accountId is nullable and passed through unchanged.
            setObfuscatedAccountId(accountId)
        }.build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Runs on a new IO scope and does nothing for purchases that are already acknowledged. The
     * choice uses only the first product id: with consumableSkus ["coins"], a purchase of
     * ["coins"] is consumed, and one of ["premium"] is acknowledged.
     */
    fun processPurchase(purchase : Purchase){
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            when(purchase.purchaseState){
                Purchase.PurchaseState.PURCHASED -> {
                    if (!purchase.isAcknowledged){
                        if (consumableSkus.contains(purchase.products[0])) consumePurchase(purchase) else acknowledgePurchase(purchase)
                    }
                }
                Purchase.PurchaseState.PENDING -> {
                    Log.d(TAG, "Received a pending purchase of SKU: ${purchase.products}")
                }
                Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                    Log.d(TAG, "handlePurchase: ${purchase.purchaseState}")
                }
                else -> Log.d(TAG, "handlePurchase: ${purchase.purchaseState}")
            }
        }
    }

    /**
     * Ends the connection only when the client is ready. After this, startConnection builds a new
     * client.
     */
    fun endConnection(){
        if (billingClient.isReady) billingClient.endConnection()
    }

    companion object {
        private const val TAG = "BillingService"
    }

    /** Reconnects after onStop ended the connection (MainActivity.onRestart). */
    fun startConnection() = initBillingClient()
}
