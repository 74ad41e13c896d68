/*
 * Closed set of singleton error kinds, so a `when` over AppError can cover every case and each
 * kind compares by identity.
 */
package errors

/**
 * The failures the screens tell apart. SessionRepoImpl maps any Throwable to one of them;
 * CampaignLimitReached and VideoIdParseError are raised by the app itself.
 */
sealed class AppError {
    object NetworkError : AppError()
    object ServerError : AppError()
    object NotFound : AppError()
    object BadRequest : AppError()
    object UnknownError : AppError()
    object VideoIdParseError : AppError()
    object CampaignLimitReached : AppError()
}
