package app.repository

import errors.AppError

/**
 * Maps a throwable to an app error. Callers name the call in several ways; all are mapError.
 */
interface ErrorMapper {
    /**
     * Takes any Throwable and returns one AppError for it.
     */
    fun mapError(throwable: Throwable): AppError
    fun handle(throwable: Throwable) = mapError(throwable)
    fun handleError(throwable: Throwable) = mapError(throwable)
    fun emitError(throwable: Throwable) = mapError(throwable)
    fun toError(throwable: Throwable) = mapError(throwable)
    fun map(throwable: Throwable) = mapError(throwable)
}
