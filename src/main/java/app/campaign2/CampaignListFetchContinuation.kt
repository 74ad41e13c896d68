/*
 * Loads the campaign list and delivers it to a flow collector as a Resource: Success with the
 * list, or Error built by the use case's error mapper. When the list comes back empty and the
 * guide preference is still true, one sample campaign is appended before emitting.
 * CampaignListFetchContinuation wraps the extension as a suspend function value so a flow can be
 * built from it, and each invoke runs one fetch.
 */
package app.campaign2

import app.banner.Resource
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<List<CampaignData>>>.fetchCampaignList(useCase: CampaignListFetchUseCase)
{
    try
    {
        // The returned list is added to in place below, so it has to be mutable, and the sample
        // goes into this same list.
        val campaignList = useCase.campaignApi.clearCampaignCache()
        // Only an empty result is considered; a non-empty list is emitted as returned. The
        // preference read defaults to true, so a key that was never written counts as set.
        if (campaignList.isEmpty())
        {
            // While the guide flag is still set, an empty list gets a sample guide campaign
            if (useCase.sharedPref.preferences.getBoolean("_user_guide_view_", true))
            {
                // Both time fields take the clock at fetch time, so they differ on every call.
                campaignList.add(
                    CampaignData(
                        1661863,
                        "view",
                        "active",
                        10,
                        0,
                        0,
                        0,
                        10,
                        0,
                        0,
                        0,
                        60,
                        29L,
                        95,
                        "sampleVideo",
                        "Introducing Sub4Sub",
                        "https://i.ytimg.com/vi/sampleVideo/mqdefault.jpg",
                        "UC0000000000000000000000",
                        "Sample Channel",
                        "",
                        "https://yt3.ggpht.com/ytc/sample-channel-avatar=s88-c-k-c0x00ffffff-no-rj",
                        System.currentTimeMillis().toDouble(),
                        System.currentTimeMillis(),
                        ""
                    )
                )
            }
        }
        emit(Resource.Success(campaignList))
    } catch (throwable: Throwable)
    {
        // Throwable is caught, so a failure in the fetch or the preference read reaches the
        // collector as an Error value, not as an exception.
        emit(Resource.Error(useCase.errorMapper.map(throwable)))
    }
}

/**
 * fetchCampaignList as the flow block CampaignViewModel builds its flow from,
 * `new CampaignListFetchContinuation(useCase, null)`; the completion slot is always null.
 */
class CampaignListFetchContinuation(
    private val useCase: CampaignListFetchUseCase,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (FlowCollector<Resource<List<CampaignData>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<List<CampaignData>>>) {
        collector.fetchCampaignList(useCase)
    }
}
