package app.di2

import app.banner.Resource
import com.ixmedor.sub.data.remote.dto.response.CoreConfigResponse
import kotlinx.coroutines.flow.FlowCollector

class CoreConfigCoroutine(private val dependencies: AppDependencies) {
    /** The constructor the Java callers use; the completion slot is always null and unused. */
    constructor(dependencies: AppDependencies, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(dependencies)

    suspend operator fun invoke(flowCollector: FlowCollector<Resource<CoreConfigResponse>>) {
        // A failure in any step emits Error. Steps already finished, such as the stored offer
        // JSON, are not rolled back.
        try {
            val configResponse = dependencies.coreRepo.getCoreConfig()
            // Store product dto as JSON
            val productJson = dependencies.gson.toJson(configResponse.productDto)
            // apply() writes in the background, so the value may not be on disk yet when Success
            // is emitted.
            dependencies.sharedPref.prefs.edit().putString("_instant_offer_", productJson).apply()
            // Persist remote config
            dependencies.localRepo.saveRemoteConfig(configResponse.constants)
            flowCollector.emit(Resource.Success(configResponse))
        } catch (e: Throwable) {
            flowCollector.emit(Resource.Error(dependencies.errorHandler.handle(e)))
        }
    }
}
