/*
 * Calls api.refreshTickets, which takes no arguments, each time the returned cold flow is
 * collected, emitting Success with the result or an errorMapper Error on exception.
 */
package app.domain.support

import app.banner.Resource
import app.repository.ErrorMapper
import app.repository.SupportApi
import kotlinx.coroutines.flow.flow

class FetchTicketsUseCase(
    private val api: SupportApi,
    private val errorMapper: ErrorMapper
) {
    operator fun invoke() = flow {
        try {
            emit(Resource.Success(api.refreshTickets()))
        } catch (e: Exception) {
            emit(Resource.Error(errorMapper.toError(e)))
        }
    }
}
