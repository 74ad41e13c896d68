/*
 * Exchanges a Google account's ID token for the app's own auth response and reports the outcome to
 * a flow collector. invoke builds a request through the local repository, sends it through the
 * account repository, stores the response locally, then emits Success with an AuthData made from
 * the response fields plus the account. Any throwable along the way is mapped by the error handler
 * and emitted as Error.
 */
package app.di2

import app.banner.Resource
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.ixmedor.sub.domain.entities.AuthData
import kotlinx.coroutines.flow.FlowCollector

class GoogleSignInCoroutine(private val repositories: RepositoryBundle, private val account: GoogleSignInAccount) {
    /** The constructor the Java callers use; the completion slot is always null and unused. */
    constructor(repositories: RepositoryBundle, account: GoogleSignInAccount, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(repositories, account)

    suspend operator fun invoke(flowCollector: FlowCollector<Resource<AuthData>>) {
        try {
            // A missing ID token is passed on as an empty string instead of throwing, so a request
            // is still built and sent.
            val authRequest = repositories.localRepo.createAuthRequest(account.idToken ?: "")
            val authResponse = repositories.accountRepo.authenticate(authRequest)
            // The response is stored before anything is emitted, so a storage failure is reported
            // as Error rather than after a Success.
            repositories.localRepo.saveAuthResponse(authResponse)
            val result = AuthData(
                token = authResponse.token,
                type = authResponse.tokenType,
                user = authResponse.userCredential,
                connectUser = authResponse.connectUser,
                account = account
            )
            flowCollector.emit(Resource.Success(result))
        } catch (e: Throwable) {
            // Failures from request building, the network call or storage all end up here as one
            // Error emission.
            flowCollector.emit(Resource.Error(repositories.errorHandler.handle(e)))
        }
    }
}

/** AuthData under the parameter names the sign-in result above passes. */
private fun AuthData(token: String, type: String, user: String, connectUser: Int, account: GoogleSignInAccount) =
    AuthData(token = token, tokenType = type, userCredential = user, connectUser = connectUser, googleSignInAccount = account)
