/*
 * Calls api.getTicket(ticketId) in a cold flow, once per collection, emitting Success with the
 * result, or an Error built by errorMapper if the call throws.
 */
package app.domain.support

import app.banner.Resource
import app.repository.ErrorMapper
import app.repository.SupportApi
import kotlinx.coroutines.flow.flow

class FetchTicketUseCase(
    private val api: SupportApi,
    private val errorMapper: ErrorMapper
) {
    operator fun invoke(ticketId: Int) = flow {
        try {
            emit(Resource.Success(api.getTicket(ticketId)))
        } catch (e: Exception) {
            emit(Resource.Error(errorMapper.toError(e)))
        }
    }
}
