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

class DetailsViewModel @Inject constructor(
    private val productRepository: UserCampaignUseCase,
    @JvmField val campaignRepository: ActionDetailsUseCase,
    @JvmField val campaignUseCase: CampaignDeleteUseCase,
    @JvmField val purchaseUseCase: CampaignReportUseCase,
    private val refundUseCase: RepositoryBundle,
    @JvmField val fetchUseCase: CampaignRecreateUseCase,
    @JvmField val bannerUseCase: AccountRepositoryFlowProvider,
    private val sharedPref: SharedPrefs,
    private val bannerRepository: BannerUseCase,
    localFlowProvider: LocalRepositoryFlowProvider,
    @JvmField val validatePurchaseUseCase: PurchaseFlowSource,
    @JvmField val validateSubscriptionUseCase: PurchaseUpdateFlowSource,
    private val logger: ProductsFlowSource,
    private val productLoader: ProductFlowSource
) : ViewModel() {

    /**
     * StateFlows skip equal values, so assigning the current value again notifies no collector.
     */
    @JvmField val loadingState = MutableStateFlow(false)
    val progress = loadingState.asStateFlow()

    private val campaignState = MutableStateFlow<Resource<CampaignData>?>(null)
    val campaign = campaignState.asStateFlow()

    @JvmField val dialogState = MutableStateFlow<Resource<*>?>(null)
    val itemsResource = dialogState.asStateFlow()

    /**
     * Rendezvous channels: send suspends until a collector takes the item, and receiveAsFlow hands
     * each item to only one collector.
     */
    internal val refundChannel = Channel<Unit>()
    val prefsFlag = refundChannel.receiveAsFlow()

    private val purchaseChannel = Channel<Unit>()
    val backNavigation = purchaseChannel.receiveAsFlow()

    internal val bannerChannel = Channel<Resource<*>>()
    val authState = bannerChannel.receiveAsFlow()

    @JvmField val selectedIndexState = MutableStateFlow<Resource<UserData>?>(null)
    val userData = selectedIndexState.asStateFlow()

    private val bannerData = MutableStateFlow<BannerType?>(null)
    val bannerDataFlow = bannerData.asStateFlow()

    @JvmField val productCountState = MutableStateFlow<Resource<ProductSkusData>>(Resource.Loading(0))
    val productCountFlow = productCountState.asStateFlow()

    @JvmField val pageState = MutableStateFlow<Resource<*>?>(null)
    val pageFlow = pageState.asStateFlow()

    private val productDetailsState =
        MutableStateFlow<Pair<ProductDto, k_2>?>(null)
    val productDetailsFlow = productDetailsState.asStateFlow()

    private val dismissChannel = Channel<Unit>()
    val dismissFlow = dismissChannel.receiveAsFlow()

    private val errorChannel = Channel<Resource<*>>()
    val errorFlow = errorChannel.receiveAsFlow()

    internal val navigationChannel = Channel<Unit>()
    val lifetimeOfferFlow = navigationChannel.receiveAsFlow()

    internal val toastChannel = Channel<k_2>()
    val detailsItems = toastChannel.receiveAsFlow()

    init {
        showBanner()
        // The stored product ids, once read, set up the screen's billing service.
        localFlowProvider.localFlow().onEach { skus ->
            productCountState.value = Resource.Success(skus)
        }.launchIn(viewModelScope)
    }

    fun fetchCampaign(id: Int, showLoading: Boolean?) {
        // Loading is set on every call but cleared only when showLoading is exactly true; null and
        // false leave it true.
        loadingState.value = true
        // Each call adds a collector in viewModelScope, and earlier ones are not cancelled.
        UserCampaignCollector(productRepository, id).onEach { resource ->
            if (showLoading == true) {
                loadingState.value = false
            }
            campaignState.value = resource
        }.launchIn(viewModelScope)
    }

    fun fetchProducts(sku: String) {
        // Every resource is sent to errorChannel, whatever its state.
        productLoader.observeProduct(sku).onEach { resource ->
            errorChannel.send(resource)
        }.launchIn(viewModelScope)
    }

    fun showBanner() {
        bannerRepository().onEach { banner ->
            bannerData.value = banner
        }.launchIn(viewModelScope)
    }

    fun showBannerDialog(
        productDto: ProductDto,
        productDetails: k_2
    ) {
        // The send runs in its own coroutine, so productDetailsState may be set before the dismiss
        // is received.
        viewModelScope.launch {
            dismissChannel.send(Unit)
        }
        // Pair equality means passing the same instances again emits nothing.
        productDetailsState.value = Pair(productDto, productDetails)
    }

    fun updateCampaign(id: Int, action: CampaignAction) {
        refundUseCase.campaignUpdateContinuation(id, action).onEach { _ ->
            if (action == CampaignAction.REFUND) {
                purchaseChannel.send(Unit)
            } else {
                // Any other action changes the campaign, so reload it
                sharedPref.setCampaignUpdated(true)
                // true makes every emission of the reload clear loading.
                fetchCampaign(id, true)
            }
        }.launchIn(viewModelScope)
    }

    fun trackProducts(products: java.util.ArrayList<k_2?>) {
        // Collected only for its side effects; emitted values are discarded.
        logger.observeProducts(products).launchIn(viewModelScope)
    }
}
