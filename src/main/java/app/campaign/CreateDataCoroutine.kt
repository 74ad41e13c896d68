package app.campaign

import com.ixmedor.sub.domain.entities.CreateCampaignData
import kotlinx.coroutines.flow.FlowCollector

/** The flow body CreateViewModel.calcCampaignDataWithMetrics runs: a campaign priced at the given amounts. */
class CreateDataCoroutine(private val useCase: CampaignDataFactory, private val data: String, private val n: Int, private val n2: Int, private val n3: Int, private val n4: Int, private val n5: Int) : suspend (FlowCollector<CreateCampaignData>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<CreateCampaignData>) = useCase.createDataCoroutine(flowCollector, data, n, n2, n3, n4, n5)
}

suspend fun CampaignDataFactory.createDataCoroutine(flowCollector: FlowCollector<CreateCampaignData>, data: String, n: Int, n2: Int, n3: Int, n4: Int, n5: Int) {

    // Values go to buildCampaignData as given, with no defaults or range checks.
    val s = buildCampaignData(data, n, n2, n3, n4, n5);

    flowCollector.emit(s);
}
