package app.domain.support

import app.banner.Resource
import app.repository.SupportApi
import kotlinx.coroutines.flow.flow

class CreateTicketUseCase(
    private val api: SupportApi,
    private val errorMapper: ErrorMapper
) {
    /**
     * Email, name and category may be null and go to the API as given; each collection sends one
     * request.
     */
    operator fun invoke(subject: String, body: String, customerEmail: String?, customerName: String?, category: String?) = flow {
        try {
            emit(Resource.Success(api.createTicket(subject, body, customerEmail, customerName, category)))
        } catch (e: Exception) {
            emit(Resource.Error(errorMapper.toError(e)))
        }
    }
}
