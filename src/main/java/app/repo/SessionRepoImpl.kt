/*
 * Chooses the error by exception type first, then by status code.
 */
package app.repo

import app.banner.ApiException
import app.banner.NetworkException
import app.domain.SessionRepo
import errors.AppError

/**
 * Maps what a repository call threw to the AppError the screens show: no network, or the HTTP
 * status that SafeApiRequest put into the ApiException message.
 */
class SessionRepoImpl : SessionRepo {

    override fun mapError(throwable: Throwable): AppError {
        if (throwable is NetworkException) return AppError.NetworkError
        if (throwable !is ApiException) return AppError.UnknownError
        val code = throwable.errorCode
        return when {
            code == 400 -> AppError.BadRequest
            code == 404 -> AppError.NotFound
            // Example: 503 gives ServerError, while 401 or 403 falls to UnknownError, as does any
            // other code below 500 except 400 and 404.
            code >= 500 -> AppError.ServerError
            else -> AppError.UnknownError
        }
    }
}
