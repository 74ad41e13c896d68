package app.campaign2

import android.content.pm.PackageManager
import app.banner.Resource
import com.ixmedor.sub.domain.entities.PromotionData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<List<PromotionData>>>.crossPromotions(bundle: CoreRepositoryBundle)
{
    try
    {
        val crossPromotions = bundle.coreRepo.refreshYoutubeData()
        val uniqueCrossPromotions = ArrayList<PromotionData>()

        for (promotion in crossPromotions)
        {
            // The package name is the part of the store link after the prefix
            val applicationId = promotion.url.removePrefix("https://play.google.com/store/apps/details?id=")
            // getApplicationInfo throws NameNotFoundException for a package that isn't installed,
            // which maps to false. Any other exception aborts the whole list.
            val isInstalled = try
            {
                bundle.context.packageManager.getApplicationInfo(applicationId, 0)
                true
            } catch (exception: PackageManager.NameNotFoundException)
            {
                false
            }

            promotion.isDownloaded = isInstalled
            // Every promotion gets the same fixed reward, whatever it held before.
            promotion.reward = 50
            promotion.applicationId = applicationId

            uniqueCrossPromotions.add(promotion)
        }
        emit(Resource.Success(uniqueCrossPromotions))
    } catch (throwable: Throwable)
    {
        emit(Resource.Error(bundle.errorMapper.map(throwable)))
    }
}

/**
 * crossPromotions as the flow block the Java callers build a flow from,
 * `new CrossContinuation(bundle, null)`; the completion slot is always null.
 */
class CrossContinuation(
    private val bundle: CoreRepositoryBundle,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (FlowCollector<Resource<List<PromotionData>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<List<PromotionData>>>) {
        collector.crossPromotions(bundle)
    }
}
