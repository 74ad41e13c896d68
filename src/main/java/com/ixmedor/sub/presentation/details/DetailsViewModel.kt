/*
 * Holds the details screen's state for one campaign. It loads the campaign, the banner, the stored
 * product ids and product results through injected use cases, and publishes them as StateFlows for
 * current values and as rendezvous Channels turned into flows for one-off signals. Many outputs
 * also appear under a second name that is the same flow object. Construction starts the banner and
 * product-id collections. fetchCampaign, fetchProducts, showBanner, updateCampaign and
 * trackProducts each launch a new collection that runs until its flow completes or viewModelScope
 * is cancelled.
 */
package com.ixmedor.sub.presentation.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign2.AccountRepositoryFlowProvider
import app.campaign2.BannerUseCase
import app.campaign2.CampaignDeleteUseCase
import app.campaign2.CampaignRecreateUseCase
import app.campaign2.CampaignReportUseCase
import app.campaign2.LocalRepositoryFlowProvider
import app.campaign2.RepositoryBundle
import app.campaign2.campaignUpdateContinuation
import app.banner.BannerType
import com.android.billingclient.api.ProductDetails as k_2
import com.ixmedor.sub.data.remote.dto.response.ProductDto
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.domain.entities.UserData
import app.usecase.details.ActionDetailsUseCase
import app.usecase.details.UserCampaignCollector
import app.usecase.details.UserCampaignUseCase
import campaign.ZalvaVex as CampaignAction
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.pricing2.ProductFlowSource
import app.pricing2.ProductsFlowSource
import app.pricing2.PurchaseFlowSource
import app.pricing2.PurchaseUpdateFlowSource
import app.banner.Resource
import app.prefs.SharedPrefs

/**
 * Of the constructor's parameters, productRepository feeds fetchCampaign, refundUseCase and
 * sharedPref feed updateCampaign, bannerRepository feeds showBanner, productLoader feeds
 * fetchProducts and logger feeds trackProducts; the rest are held or republished as fields.
 */
class DetailsViewModel @Inject constructor(
    private val productRepository: UserCampaignUseCase,
    private val campaignRepository: ActionDetailsUseCase,
    @JvmField val campaignUseCase: CampaignDeleteUseCase,
    @JvmField val purchaseUseCase: CampaignReportUseCase,
    private val refundUseCase: RepositoryBundle,
    @JvmField val fetchUseCase: CampaignRecreateUseCase,
    private val bannerUseCase: AccountRepositoryFlowProvider,
    private val sharedPref: SharedPrefs,
    private val bannerRepository: BannerUseCase,
    localFlowProvider: LocalRepositoryFlowProvider,
    private val connectivity: PurchaseFlowSource,
    private val analytics: PurchaseUpdateFlowSource,
    private val logger: ProductsFlowSource,
    private val productLoader: ProductFlowSource
) : ViewModel() {

    /** The constructor's repositories under the names the Java screen and its flows read. */
    @JvmField val actionDetailsUseCase = campaignRepository
    @JvmField val accountFlowProvider = bannerUseCase
    @JvmField val validatePurchaseUseCase = connectivity
    @JvmField val validateSubscriptionUseCase = analytics

    @JvmField val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()
    val progress = loading

    /**
     * Null until fetchCampaign's first emission.
     */
    private val campaignState = MutableStateFlow<Resource<CampaignData>?>(null)
    val campaign = campaignState.asStateFlow()

    @JvmField val dialogState = MutableStateFlow<Resource<*>?>(null)
    val dialog = dialogState.asStateFlow()
    val itemsResource = dialog

    /**
     * A rendezvous channel, so send suspends until a collector takes the value, and receiveAsFlow
     * hands each value to only one collector.
     */
    internal val refundChannel = Channel<Unit>()
    val refundFlow = refundChannel.receiveAsFlow()
    val prefsFlag = refundFlow

    /**
     * Signalled by updateCampaign after a REFUND, read as purchaseFlow or backNavigation.
     */
    private val purchaseChannel = Channel<Unit>()
    val purchaseFlow = purchaseChannel.receiveAsFlow()
    val backNavigation = purchaseFlow

    internal val bannerChannel = Channel<Resource<*>>()
    val bannerFlow = bannerChannel.receiveAsFlow()
    val authState = bannerFlow

    @JvmField val selectedIndexState = MutableStateFlow<Resource<UserData>?>(null)
    val selectedIndexFlow = selectedIndexState.asStateFlow()
    val userData = selectedIndexFlow

    /**
     * Replaced on each banner emission from showBanner.
     */
    private val bannerData = MutableStateFlow<BannerType?>(null)
    val bannerDataFlow = bannerData.asStateFlow()

    /**
     * Starts as Loading(0) rather than null; init replaces it with Success for each emission of
     * the stored ids.
     */
    @JvmField val productCountState = MutableStateFlow<Resource<ProductSkusData>>(Resource.Loading(0))
    val productCountFlow = productCountState.asStateFlow()

    @JvmField val pageState = MutableStateFlow<Resource<*>?>(null)
    val pageFlow = pageState.asStateFlow()

    /**
     * Set by showBannerDialog to the product and its billing-library details.
     */
    private val productDetailsState =
        MutableStateFlow<Pair<ProductDto, k_2>?>(null)
    val productDetailsFlow = productDetailsState.asStateFlow()

    private val dismissChannel = Channel<Unit>()
    val dismissFlow = dismissChannel.receiveAsFlow()

    /**
     * Carries every resource from fetchProducts, whether or not it is an error.
     */
    private val errorChannel = Channel<Resource<*>>()
    val errorFlow = errorChannel.receiveAsFlow()

    internal val navigationChannel = Channel<Unit>()
    val navigationFlow = navigationChannel.receiveAsFlow()
    val lifetimeOfferFlow = navigationFlow

    /**
     * Carries the billing library's ProductDetails; detailsItems is the same flow.
     */
    internal val toastChannel = Channel<k_2>()
    val toastFlow = toastChannel.receiveAsFlow()
    val detailsItems = toastFlow

    init {
        // Called before the stored-id collection, so the banner collection is started first.
        showBanner()
        // The stored product ids, once read, set up the screen's billing service.
        localFlowProvider.localFlow().onEach { skus ->
            productCountState.value = Resource.Success(skus)
        }.launchIn(viewModelScope)
    }

    fun fetchCampaign(id: Int, showLoading: Boolean?) {
        // Raised on every call, before any resource arrives.
        loadingState.value = true
        // Each call adds a collector and earlier ones keep running, so two calls with different
        // ids both write campaignState.
        productRepository.userCampaignCollector(id).onEach { resource ->
            if (showLoading == true) {
                // Only a showLoading of true clears loading; with false or null it stays true
                // after the campaign arrives.
                loadingState.value = false
            }
            campaignState.value = resource
        }.launchIn(viewModelScope)
    }

    fun fetchProducts(sku: String) {
        // send suspends while no one collects errorFlow, which pauses this collection.
        productLoader.observeProduct(sku).onEach { resource ->
            errorChannel.send(resource)
        }.launchIn(viewModelScope)
    }

    /** showBanner under the name the promotion screen calls. */
    fun showDetails() = showBanner()

    fun showBanner() {
        // Each call starts another collector; ones started by earlier calls, including init's,
        // keep updating bannerData.
        bannerRepository.bannerUseCaseCoroutine().onEach { banner ->
            bannerData.value = banner
        }.launchIn(viewModelScope)
    }

    fun showBannerDialog(
        productDto: ProductDto,
        productDetails: k_2
    ) {
        // The dismiss signal is sent in its own coroutine so this method returns at once;
        // productDetailsState is set right away and may change before the signal is received.
        viewModelScope.launch {
            dismissChannel.send(Unit)
        }
        productDetailsState.value = Pair(productDto, productDetails)
    }

    fun updateCampaign(id: Int, action: CampaignAction) {
        // Reacts to every emission of the update flow. For example, a REFUND emission sends on
        // purchaseChannel, while any other action marks the campaign updated and calls
        // fetchCampaign(id, true), which raises loading and starts another collector.
        refundUseCase.campaignUpdateContinuation(id, action).onEach { _ ->
            if (action == CampaignAction.REFUND) {
                purchaseChannel.send(Unit)
            } else {
                // Any other action changes the campaign, so reload it
                sharedPref.setCampaignUpdated(true)
                fetchCampaign(id, true)
            }
        }.launchIn(viewModelScope)
    }

    fun trackProducts(products: java.util.ArrayList<k_2?>) {
        // The flow is collected only for its side effects, and its values are discarded.
        logger.observeProducts(products).launchIn(viewModelScope)
    }
}

/** The campaign's flow, as fetchCampaign collects it. */
private fun UserCampaignUseCase.userCampaignCollector(id: Int) = UserCampaignCollector(this, id)

/** The stored banner type's flow, as showBanner collects it. */
private fun BannerUseCase.bannerUseCaseCoroutine() = this()
