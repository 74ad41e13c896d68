/*
 * Records that a campaign was viewed and reports the outcome as a flow with one item. The
 * extension tracks the campaign, builds an encrypted "view" request and sends it through
 * campaignRepo. It then saves the returned user locally and emits Success, or it emits the Error
 * that errorHandler maps from any throwable. The class wraps this extension as a flow block that
 * passes each of its items on to a collector.
 */
package app.campaign2

import app.banner.Resource
import app.campaign2.CampaignAnalytics as ViewActionUseCase
import app.mapper.toUserData
import com.ixmedor.sub.common.Encrypt
import com.ixmedor.sub.data.remote.dto.request.ViewActionRequest
import com.ixmedor.sub.data.remote.dto.response.ActionResponse
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

operator fun ViewActionUseCase.invoke(campaignData: CampaignData, canAutoVisit: Boolean): Flow<Resource<ActionResponse>> = flow {
    // The try is an expression, so exactly one Resource is produced. If any step fails, including
    // saveUser after recordView has already succeeded, the result is Error.
    val result: Resource<ActionResponse> = try {
        trackZalvaVex(campaignData)
        val actionId = campaignData.id
        val isPremium = sharedPref.isPremium()
        // The encrypted value is built from the id as text, currentTimestamp converted to Long,
        // and campaignRetrieveTime.
        val encrypt = Encrypt().encryptWithTimestamp(
            campaignData.id.toString(),
            campaignData.currentTimestamp.toLong(),
            campaignData.campaignRetrieveTime
        )
        val request = ViewActionRequest("view", encrypt, actionId, isPremium, canAutoVisit)
        val response = campaignRepo.recordView(request)
        val userData = response.userResponse.toUserData()
        localRepo.saveUser(userData)
        Resource.Success(response)
    } catch (e: Throwable) {
        Resource.Error(errorHandler.emitError(e))
    }
    // Emitting outside the try means an exception thrown by the downstream collector is not caught
    // and turned into an Error.
    emit(result)
}

/**
 * The view action as the flow block ViewViewModel builds its flow from,
 * `new ViewActionInvokeCoroutine(useCase, campaignData, canAutoVisit, null)`; the completion slot
 * is always null.
 */
class ViewActionInvokeCoroutine(
    private val useCase: ViewActionUseCase,
    private val campaignData: CampaignData,
    private val canAutoVisit: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.flow.FlowCollector<Resource<ActionResponse>>) -> Unit {
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Resource<ActionResponse>>) {
        // emitAll collects the use-case flow here, so its single Resource reaches the caller's
        // collector.
        collector.emitAll(useCase(campaignData, canAutoVisit))
    }
}
