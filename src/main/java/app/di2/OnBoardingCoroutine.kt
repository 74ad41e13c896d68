/*
 * Assembles a fixed list of five onboarding pages from drawable and string resources and emits it
 * once as Success. Titles and texts are resolved through the local repository at call time. There
 * is no try/catch, so an exception from a string lookup propagates to whoever collects the flow
 * instead of being emitted as Error.
 */
package app.di2

import app.banner.Resource
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.OnBoardingData
import kotlinx.coroutines.flow.FlowCollector

class OnBoardingCoroutine(private val context: ContextHolder) {
    /** The constructor the Java callers use; the completion slot is always null and unused. */
    constructor(context: ContextHolder, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(context)

    suspend operator fun invoke(flowCollector: FlowCollector<Resource<List<OnBoardingData>>>) {
        // List order is the display order. By resource name the pages run 4, 1, 2, 3, 5, not
        // numerically.
        val onBoardingDataList = mutableListOf<OnBoardingData>()

        // The first page uses the "launcher4" resources even though it is added first.
        onBoardingDataList.add(
          OnBoardingData(
            imageResId = R.drawable.gif_on_boarding_4,
            imageTitle = context.localRepo.getString(R.string.launcher4_title_text),
            imageText = context.localRepo.getString(R.string.launcher4_details_text)
          )
        )

        onBoardingDataList.add(
            OnBoardingData(
                imageResId = R.drawable.gif_on_boarding_1,
                imageTitle = context.localRepo.getString(R.string.launcher1_title_text),
                imageText = context.localRepo.getString(R.string.launcher1_details_text)
            )
        )

        onBoardingDataList.add(
            OnBoardingData(
                imageResId = R.drawable.gif_on_boarding_2,
                imageTitle = context.localRepo.getString(R.string.launcher2_title_text),
                imageText = context.localRepo.getString(R.string.launcher2_details_text)
            )
        )

        onBoardingDataList.add(
            OnBoardingData(
                imageResId = R.drawable.gif_on_boarding_3,
                imageTitle = context.localRepo.getString(R.string.launcher3_title_text),
                imageText = context.localRepo.getString(R.string.launcher3_details_text)
            )
        )

        // No image is given here, so this last page gets a null gif through the helper's default.
        onBoardingDataList.add(
            OnBoardingData(
                imageTitle = context.localRepo.getString(R.string.launcher5_title_text),
                imageText = context.localRepo.getString(R.string.launcher5_details_text),
            )
        )

        // A single emission, with no Loading or Error state sent before or after.
        flowCollector.emit(Resource.Success(onBoardingDataList))
    }
}

/** OnBoardingData under the parameter names the pages above pass. */
private fun OnBoardingData(imageResId: Int? = null, imageTitle: String, imageText: String) =
    OnBoardingData(gif = imageResId, title = imageTitle, description = imageText)
