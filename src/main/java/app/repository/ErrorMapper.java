package app.repository;

import app.error.AppError;

/**
 * Maps a throwable to an app error.
 */
public interface ErrorMapper {
    /**
     * Takes any Throwable and returns one AppError for it.
     */
    AppError mapError(Throwable throwable);
}
