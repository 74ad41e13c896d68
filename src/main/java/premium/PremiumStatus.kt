/*
 * Three-way state in which only Failure carries data; isFailure lets callers test for it without a
 * type check.
 */
package premium

/**
 * The user's premium (VIP) state as the app last knew it (MyApplication.premiumStatus).
 */
sealed class PremiumStatus {
    object Active : PremiumStatus()
    object Inactive : PremiumStatus()

    /** The premium state could not be found out. */
    class Failure(val error: Throwable) : PremiumStatus()

    val isFailure: Boolean
        get() = this is Failure
}
