package app.campaign

import com.ixmedor.sub.domain.entities.CreateCampaignData
import kotlinx.coroutines.flow.FlowCollector

suspend fun CreateDataUseCase.createDataCoroutine(flowCollector: FlowCollector<CreateCampaignData>, data: String, n: Int, n2: Int, n3: Int, n4: Int, n5: Int) {

    // Values go to buildCampaignData as given, with no defaults or range checks.
    val s = buildCampaignData(data, n, n2, n3, n4, n5);

    flowCollector.emit(s);
}
