/*
 * Passes userId to api.closeTicket inside a cold flow that reruns on each collection; the result
 * arrives as Success, and a thrown exception becomes an Error through errorMapper.
 */
package app.domain.support

import app.banner.Resource
import app.repository.ErrorMapper
import app.repository.SupportApi
import kotlinx.coroutines.flow.flow

class FetchConversationsUseCase(
    private val api: SupportApi,
    private val errorMapper: ErrorMapper
) {
    operator fun invoke(userId: Int) = flow {
        try {
            emit(Resource.Success(api.closeTicket(userId)))
        } catch (e: Exception) {
            emit(Resource.Error(errorMapper.toError(e)))
        }
    }
}
