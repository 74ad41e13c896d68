/*
 * Runs api.getConversation(ticketId, text) in a cold flow, once per collection, emitting Success
 * with the result or an Error that errorMapper builds from any thrown exception.
 */
package app.domain.support

import app.banner.Resource
import app.repository.ErrorMapper
import app.repository.SupportApi
import kotlinx.coroutines.flow.flow

class CreateConversationUseCase(
    private val api: SupportApi,
    private val errorMapper: ErrorMapper
) {
    operator fun invoke(ticketId: Int, text: String) = flow {
        try {
            emit(Resource.Success(api.getConversation(ticketId, text)))
        } catch (e: Exception) {
            emit(Resource.Error(errorMapper.toError(e)))
        }
    }
}
