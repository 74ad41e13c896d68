package app.di2

import app.banner.Resource
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.OnBoardingData
import kotlinx.coroutines.flow.FlowCollector

class OnBoardingCoroutine(private val context: ContextHolder) : suspend (FlowCollector<Resource<List<OnBoardingData>>>) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<Resource<List<OnBoardingData>>>) {
        val onBoardingDataList = mutableListOf<OnBoardingData>()

        // List order is display order, and page 4 is deliberately placed ahead of pages 1–3.
        onBoardingDataList.add(
          OnBoardingData(
            gif = R.drawable.gif_on_boarding_4,
            title = context.context.getString(R.string.launcher4_title_text),
            description = context.context.getString(R.string.launcher4_details_text)
          )
        )

        onBoardingDataList.add(
            OnBoardingData(
                gif = R.drawable.gif_on_boarding_1,
                title = context.context.getString(R.string.launcher1_title_text),
                description = context.context.getString(R.string.launcher1_details_text)
            )
        )

        onBoardingDataList.add(
            OnBoardingData(
                gif = R.drawable.gif_on_boarding_2,
                title = context.context.getString(R.string.launcher2_title_text),
                description = context.context.getString(R.string.launcher2_details_text)
            )
        )

        onBoardingDataList.add(
            OnBoardingData(
                gif = R.drawable.gif_on_boarding_3,
                title = context.context.getString(R.string.launcher3_title_text),
                description = context.context.getString(R.string.launcher3_details_text)
            )
        )

        // The last page passes no gif, so it takes whatever default OnBoardingData
        // declares.
        onBoardingDataList.add(
            OnBoardingData(
                title = context.context.getString(R.string.launcher5_title_text),
                description = context.context.getString(R.string.launcher5_details_text),
            )
        )

        // Success is always emitted with five pages. There is no catch, so a failing string lookup
        // propagates out of invoke instead of becoming an Error.
        flowCollector.emit(Resource.Success(onBoardingDataList))
    }
}
