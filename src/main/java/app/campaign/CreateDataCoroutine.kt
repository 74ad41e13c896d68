package app.campaign

import com.ixmedor.sub.domain.entities.CreateCampaignData
import kotlinx.coroutines.flow.FlowCollector
import app.campaign.CampaignDataFactory as CreateDataUseCase

/** The flow body CreateViewModel.calcCampaignDataWithMetrics runs: a campaign priced at the given amounts. */
class CreateDataCoroutine(private val useCase: CreateDataUseCase, private val data: String, private val n: Int, private val n2: Int, private val n3: Int, private val n4: Int, private val n5: Int) : suspend (FlowCollector<CreateCampaignData>) -> Unit {
    /** The constructor the Java callers use; the completion slot is always null and unused. */
    constructor(useCase: CreateDataUseCase, data: String, n: Int, n2: Int, n3: Int, n4: Int, n5: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) :
        this(useCase, data, n, n2, n3, n4, n5)

    override suspend fun invoke(flowCollector: FlowCollector<CreateCampaignData>) = useCase.createDataCoroutine(flowCollector, data, n, n2, n3, n4, n5)
}

suspend fun CreateDataUseCase.createDataCoroutine(flowCollector: FlowCollector<CreateCampaignData>, data: String, n: Int, n2: Int, n3: Int, n4: Int, n5: Int) {

    // Values go to buildCampaignData as given, with no defaults or range checks.
    val s = buildCampaignData(data, n, n2, n3, n4, n5);

    flowCollector.emit(s);
}
