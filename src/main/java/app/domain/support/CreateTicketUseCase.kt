package app.domain.support

import app.banner.Resource
import app.repository.ErrorMapper
import app.repository.SupportApi
import kotlinx.coroutines.flow.flow

class CreateTicketUseCase(
    private val api: SupportApi,
    private val errorMapper: ErrorMapper
) {
    /**
     * The five fields go to the API in TicketRequest's order; each collection sends one
     * request.
     */
    operator fun invoke(type: String, category: String, subject: String, body: String, priority: String) = flow {
        try {
            emit(Resource.Success(api.createTicket(type, category, subject, body, priority)))
        } catch (e: Exception) {
            emit(Resource.Error(errorMapper.toError(e)))
        }
    }
}
