package com.ixmedor.sub.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.banner.BannerType
import app.campaign2.AccountRepositoryFlowProvider
import app.campaign2.BannerUseCase
import app.campaign2.CampaignReportUseCase
import app.campaign2.LocalRepositoryFlowProvider
import app.pricing2.ProductFlowSource
import app.pricing2.ProductsFlowSource
import app.pricing2.PurchaseFlowSource
import app.pricing2.PurchaseUpdateFlowSource
import app.banner.Resource
import app.reward.BonusClaimUseCase

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.ixmedor.sub.data.remote.dto.response.ProductDto
import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.domain.entities.TransactionData
import com.ixmedor.sub.domain.entities.UserData

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainViewModel(
    private val bannerRepository: BannerUseCase,
    private val purchaseRepository: AccountRepositoryFlowProvider,
    private val subscriptionRepository: LocalRepositoryFlowProvider,
    val repository: BonusClaimUseCase,
    private val productDataSource: ProductFlowSource,
    private val userRepository: PurchaseFlowSource,
    private val sessionManager: PurchaseUpdateFlowSource,
    private val purchaseProcessor: ProductsFlowSource
) : ViewModel() {

    private val _userCoins = MutableStateFlow(0)
    val coinsFlow = _userCoins.asStateFlow()

    private val _viewModelState = MutableStateFlow(0)
    val viewModelState = _viewModelState.asStateFlow()

    private val _userIsPremium = MutableStateFlow(false)
    val userIsPremium = _userIsPremium.asStateFlow()

    private val _banner = MutableStateFlow<BannerType?>(null)
    val banner = _banner.asStateFlow()

    private val _pairDetails =  MutableStateFlow<Pair<ProductDto, ProductDetails>?>(null)
    val pairDetails = _pairDetails.asStateFlow()

    /**
     * Channel-backed flows carry one-shot events. Each event goes to a single collector, and send
     * suspends until one receives it, so events are not replayed to late collectors.
     */
    private val _showSpecialOfferDialog = Channel<Unit>()
    val showSpecialOfferDialog = _showSpecialOfferDialog.receiveAsFlow()

    private val _productDetails = MutableStateFlow<ProductDetails?>(null)
    val productDetails = _productDetails.asStateFlow()

    private val _showSpecialOffer = MutableStateFlow<Unit?>(null)
    val showSpecialOffer = _showSpecialOffer.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    private val _offerCount = MutableStateFlow(0)
    val offerCount = _offerCount.asStateFlow()

    private val _pendingOffers = MutableStateFlow(0)
    val pendingOffers = _pendingOffers.asStateFlow()

    private val _productDetail = MutableStateFlow<Resource<ProductDto>?>(null)
    val productDetail = _productDetail.asStateFlow()

    private val _fetchedProduct = Channel<Resource<ProductDto>>()
    val fetchedProduct = _fetchedProduct.receiveAsFlow()

    private val _productPurchase = Channel<List<Purchase>>()
    val productPurchase = _productPurchase.receiveAsFlow()

    private val _consume = Channel<List<Purchase>>()
    val consume = _consume.receiveAsFlow()

    private val _restorePurchase = Channel<Unit>()
    val restorePurchase = _restorePurchase.receiveAsFlow()

    private val _isDismiss = Channel<Unit>()
    val isDismiss = _isDismiss.receiveAsFlow()

    private val _navigateToSettings = Channel<Unit>()
    val navigateToSettings = _navigateToSettings.receiveAsFlow()

    private val _launchBulling = Channel<String?>()
    val launchBulling = _launchBulling.receiveAsFlow()

    private val _getProduct = Channel<List<String>>()
    val getProduct = _getProduct.receiveAsFlow()

    private val _showPremiumPack = Channel<Unit>()
    val onPremiumPackClick = _showPremiumPack.receiveAsFlow()

    private val reStart = Channel<Unit>()
    val restart = reStart.receiveAsFlow()

    /**
     * The signed-in user (coins, VIP, limits) as the toolbar, the drawer header and the tabs show
     * it; set after each user-info fetch and after each rewarded action.
     */
    @JvmField val userData = MutableStateFlow<Resource<UserData>>(Resource.Loading(0))

    /** Sent after a user-info fetch made with restart = true. */
    val restoreChannel = Channel<Unit>(Channel.CONFLATED)

    private val _progressState = MutableStateFlow(false)
    val progressState = _progressState.asStateFlow()

    /** Unclaimed referral transactions, shown as the daily/referral bonus dialog chain. */
    val bonusResults = MutableStateFlow<Resource<MutableList<TransactionData>?>>(Resource.Loading(0))

    /** Unit opens the invite dialog; it is set back to null at once, so only live collectors see it. */
    val inviteEvents = MutableStateFlow<Unit?>(null)

    /** The billing ids (in-app, consumable, subscription) the billing service is built for. */
    val loadingFlow = MutableStateFlow<Resource<ProductSkusData>>(Resource.Loading(0))

    /** A purchase checked by the backend, with the user data it answered. */
    val errorFlow = MutableStateFlow<Resource<Pair<Purchase, UserData>>>(Resource.Loading(0))

    /** Dismisses the purchase dialog that waits for a purchase result. */
    val dismissChannel = Channel<Unit>()

    /** An offer chosen in a banner or dialog; MainActivity starts its billing flow. */
    val restartChannel = Channel<ProductDetails>()
    val offerResults = restartChannel.receiveAsFlow()

    /** Unit asks MainActivity for the subscription offer (every Nth "next", or no autoplay left). */
    private val _refreshFlow = MutableStateFlow<Unit?>(null)
    val refreshFlow = _refreshFlow.asStateFlow()

    /** Refetch requests of the tabs: Like (dialogFlow), Subscribe (reloadRequests), Comment (eventFlow). */
    val dialogChannel = Channel<Unit>()
    val dialogFlow = dialogChannel.receiveAsFlow()
    val navigationChannel = Channel<Unit>()
    val reloadRequests = navigationChannel.receiveAsFlow()
    val productPurchaseChannel = Channel<Unit>()
    val eventFlow = productPurchaseChannel.receiveAsFlow()

    /** Pauses (purchaseChannel) or plays again (consumeChannel) the video of the Watch tab. */
    val purchaseChannel = Channel<Unit>()
    val playerRelease = purchaseChannel.receiveAsFlow()
    val consumeChannel = Channel<Unit>()
    val playerReleaseFlow = consumeChannel.receiveAsFlow()


    companion object {
        // Collects the purchase flow into userData (the toolbar balance follows), keeping it active until viewModelScope
        // is cancelled when the ViewModel is cleared.
        @JvmStatic
        fun  observePurchases(mainViewModel: MainViewModel) {
            mainViewModel.purchaseRepository.observe()
                .onEach {
                    mainViewModel.userData.value = it
                }
                .launchIn(mainViewModel.viewModelScope)
        }
    }


    /**
     * Each call starts another collection in viewModelScope. Repeated calls add collectors rather
     * than replacing one, and only the latest value is kept.
     */
    fun fetchProductBySku(productId: String) {
        productDataSource.observeProduct(productId)
            .onEach { productDetail ->
                _productDetail.value = productDetail
            }
            .launchIn(viewModelScope)
    }

    /**
     * Unlike fetchProductBySku, every value is delivered as an event. Collection suspends on send
     * until the UI receives it.
     */
    fun fetchProducts(productId: String) {
        productDataSource.observeProduct(productId)
            .onEach { product ->
                _fetchedProduct.send(product)
            }
            .launchIn(viewModelScope)
    }

    fun fetchProductsList(products: ArrayList<*>) {
        // The products flow is collected only for its side effects. Its values are discarded.
        purchaseProcessor.observeProducts(products).launchIn(viewModelScope)
    }

    fun showBanner() {
        // Clears the old banner first, so observers see null until the new source emits. Each call
        // adds another collector.
        _banner.value = null
        bannerRepository.invoke()
            .onEach {
                _banner.value = it
            }
            .launchIn(viewModelScope)
    }

    fun setPair(productDto: ProductDto, productDetails: ProductDetails) {
        _pairDetails.value = Pair(productDto, productDetails)
    }

    fun setPremium(premium: Boolean) {
        _userIsPremium.value = premium
    }

    fun triggerSpecialOffer() {
        // StateFlow conflates values, so only a collector already waiting sees Unit. The reset to
        // null keeps later collectors from receiving a stale trigger.
        _showSpecialOffer.value = Unit
        _showSpecialOffer.value = null
    }

    fun showPremiumPackDialogNew() {
        // A coroutine is launched because send suspends until the dialog event is collected.
        viewModelScope.launch {
            _showPremiumPack.send(Unit)
        }
    }

    fun showSpecialOfferDialog() {
        viewModelScope.launch {
            _showSpecialOfferDialog.send(Unit)
        }

    }

    fun setLoading(loading: Boolean) {
        _progressState.value = loading
    }

    /** Asks for the subscription offer; the reset to null lets the same request come again. */
    fun triggerRefresh() {
        _refreshFlow.value = Unit
        _refreshFlow.value = null
    }

    /**
     * Opens the special offer dialog empty; it fills in once productWithDetailsFlow gets the
     * offer's product.
     */
    fun resetInAppDialog() {
        _pairDetails.value = null
        showSpecialOfferDialog()
    }

    /** Banners offer the loaded products, so the banner is chosen again once they are known. */
    fun onProductsLoaded() = showBanner()

    /** The in-app product to offer; skuProductFlow carries it to MainActivity. */
    fun showPackageDialog(productId: String) = fetchProductBySku(productId)

    /** Names other callers use for the members above (same storage). */
    @JvmField val countState = userData
    @JvmField val productState = inviteEvents
    @JvmField val userDataState = userData
    fun reload() = triggerRefresh()
    val userDataResult get() = userData
    val bannerType get() = banner
    val lifetimeEvents get() = onPremiumPackClick
    fun setClaimEnabled(enabled: Boolean) = setLoading(enabled)
    val fetchUserInfoUseCase get() = purchaseRepository
    val fetchSubscriptionsUseCase get() = subscriptionRepository
    fun getUserRepository() = userRepository
    fun getSessionManager() = sessionManager
    val premiumState get() = _userIsPremium
    val productWithDetailsFlow get() = pairDetails
    val skuProductFlow get() = productDetail
    val fetchProductsFlow get() = fetchedProduct
    fun setPurchasedProducts(products: ArrayList<*>) = fetchProductsList(products)
    fun setProductWithDetails(productDto: ProductDto, productDetails: ProductDetails) = setPair(productDto, productDetails)
    fun resetSubsDialog() = showPremiumPackDialogNew()
    fun showSubscriptionDialog(productId: String) = fetchProducts(productId)
    fun setEnabled(enabled: Boolean) = setLoading(enabled)
    fun setPremiumState(enabled: Boolean) = setLoading(enabled)
    fun setToggleEnabled(enabled: Boolean) = setLoading(enabled)
    fun showInterstitial() = triggerRefresh()
    fun loadNext() = triggerRefresh()
    fun showAd() = triggerRefresh()
    val countFlow get() = userData
    val autoPlayState get() = userData
    val bannerFlow get() = banner
    @JvmField val userState = userData
    val specialOffer get() = showSpecialOfferDialog
    fun observePurchases() = observePurchases(this)
    fun clearPurchase() = resetInAppDialog()
    fun purchaseSku(productId: String) = showPackageDialog(productId)
    fun showError() = showBanner()

}
