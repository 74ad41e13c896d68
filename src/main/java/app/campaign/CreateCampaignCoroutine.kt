/*
 * Creates a campaign inside a flow. A suspending function object captures the arguments and hands
 * them to an extension on CampaignCreateTracker. That extension logs the request, builds a request
 * map, sends it, and emits a Resource: Success with the reply, or Error from the error handler.
 */
package app.campaign

import app.banner.Resource
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.domain.entities.YtLinkData
import kotlinx.coroutines.flow.FlowCollector

/** The flow body CampaignWarningListener runs to create a coin-paid campaign. */
class CreateCampaignCoroutine(private val useCase: CampaignCreateTracker, private val data: YtLinkData, private val title: String, private val n: Int, private val n2: Int, private val n3: Int, private val n4: Int, private val n5: Int, private val tag: String?) : suspend (FlowCollector<Resource<CampaignData>>) -> Unit {
    /**
     * Each collection of the flow runs the whole create sequence again with the same captured
     * arguments.
     */
    override suspend fun invoke(flowCollector: FlowCollector<Resource<CampaignData>>) = useCase.createCampaignCoroutine(flowCollector, data, title, n, n2, n3, n4, n5, tag)
}

suspend fun CampaignCreateTracker.createCampaignCoroutine(flowCollector: FlowCollector<Resource<CampaignData>>, data: YtLinkData, title: String, n: Int, n2: Int, n3: Int, n4: Int, n5: Int, tag: String?) {
    // Failures from logging, building or sending are turned into an Error emission instead of
    // propagating to the collector.
    try {
        this.logCampaignCreate(data, title, n, n2, n3, n4, n5);

        // A null tag picks the untagged builder. The two builders take the numbers in different
        // orders, n3 and n4 before n2 in the first and n3, n4, n5 before n2 in the second, so keep
        // each call's order when editing.
        val map = if (tag == null) {
            localRepo.buildCampaignRequest(data, title, n, n3, n4, n2, n5)
        } else {
            localRepo.buildCampaignRequestWithTag(data, title, n, n3, n4, n5, n2, tag)
        }

        // The reply from sending is what the Success below carries.
        val s = campaignRepo.sendCampaignEvent(map);

        flowCollector.emit(Resource.Success(s));

    } catch (e: Throwable) {
        // handleError converts the caught Throwable into the error payload the UI receives.
        val resource = Resource.Error<CampaignData>(errorHandler.handleError(e));
        flowCollector.emit(resource)
    }
}
