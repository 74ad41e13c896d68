/*
 * Tracks the like campaign and a fetch-running flag as state flows. Unlike CommentViewModel, it
 * fetches at construction. refresh and nextItem just rerun loadCampaign, which raises the flag,
 * collects the like query in viewModelScope and stores each emission before lowering the flag.
 */
package com.ixmedor.sub.presentation.like_and_comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.Resource
import app.campaign2.CampaignFetchUseCase
import campaign.CampaignType
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import campaign.ContextProvider

/**
 * Holds the latest like campaign and whether a fetch is running, for the like page.
 */
class LikeViewModel(
    private val campaignFetchUseCase: CampaignFetchUseCase,
    @JvmField val errorMapper: ContextProvider
) : ViewModel() {

    /**
     * Holds Loading(0) until the first emission arrives.
     */
    private val _campaignFlow = MutableStateFlow<Resource<CampaignData>>(Resource.Loading(0))
    val campaignFlow = _campaignFlow.asStateFlow()

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow.asStateFlow()

    // As SubscribeViewModel does, the first campaign is fetched when the view model is built:
    // the page's onResume loads only while "_campaign_required" is set, a flag the Subscribe tab
    // shares and clears.
    init {
        loadCampaign()
    }

    fun loadCampaign() {
        _loadingFlow.value = true
        // Each emission, Loading included, lowers _loadingFlow, so the flag is true only until the
        // query emits. Calls that overlap each start their own collection, and each collection
        // writes both flows.
        campaignFetchUseCase.execute(CampaignType.LIKE)
            .onEach {
                _campaignFlow.value = it
                _loadingFlow.value = false
            }
            .launchIn(viewModelScope)
    }

    /** Fetches the like campaign again (loadCampaign). */
    fun refresh() = loadCampaign()

    /** Fetches the next like campaign (loadCampaign). */
    fun nextItem() = loadCampaign()
}
