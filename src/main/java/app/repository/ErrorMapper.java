package app.repository;

import errors.AppError;

/**
 * Maps a throwable to an app error.
 * Callers name the call in several ways; all are mapError.
 */
public interface ErrorMapper {
    /**
     * Takes any Throwable and returns one AppError for it.
     */
    AppError mapError(Throwable throwable);

    default AppError handle(Throwable throwable) {
        return mapError(throwable);
    }

    default AppError handleError(Throwable throwable) {
        return mapError(throwable);
    }

    default AppError emitError(Throwable throwable) {
        return mapError(throwable);
    }

    default AppError toError(Throwable throwable) {
        return mapError(throwable);
    }

    default AppError map(Throwable throwable) {
        return mapError(throwable);
    }
}
