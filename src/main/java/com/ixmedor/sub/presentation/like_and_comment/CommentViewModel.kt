/*
 * Fetches the comment campaign on demand and tracks it in two state flows. Every public entry
 * point runs loadCampaign, which raises enabledFlow and collects the campaign query in
 * viewModelScope. For each emission it stores the resource and lowers the flag. Nothing is fetched
 * until a caller asks.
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
 * Holds the latest comment campaign (loadingFlow) and whether a fetch is running (enabledFlow),
 * for the comment page.
 */
class CommentViewModel(
    private val campaignFetchUseCase: CampaignFetchUseCase,
    @JvmField val errorMapper: ContextProvider
) : ViewModel() {

    /** errorMapper under the name CommentFragment uses. */
    @JvmField val errorHandler: ContextProvider = errorMapper

    /**
     * Starts as Loading so the page can show progress before the first fetch.
     */
    private val _loadingFlow = MutableStateFlow<Resource<CampaignData>>(Resource.Loading(0))
    val loadingFlow = _loadingFlow.asStateFlow()

    private val _enabledFlow = MutableStateFlow(false)
    val enabledFlow = _enabledFlow.asStateFlow()

    fun loadCampaign() {
        _enabledFlow.value = true
        // Every emission, Loading included, clears enabledFlow, so the flag stays true only until
        // the query's first emission. Overlapping calls each write both flows.
        campaignFetchUseCase.execute(CampaignType.COMMENT)
            .onEach {
                _loadingFlow.value = it
                _enabledFlow.value = false
            }
            .launchIn(viewModelScope)
    }

    /** Fetches the comment campaign again (loadCampaign). */
    fun retry() = loadCampaign()

    /** Fetches the next comment campaign (loadCampaign). */
    fun showNext() = loadCampaign()

    /** Fetches the comment campaign again (loadCampaign). */
    fun refresh() = loadCampaign()
}
