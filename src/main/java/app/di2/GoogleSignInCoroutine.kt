package app.di2

import app.banner.Resource
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.ixmedor.sub.domain.entities.AuthData
import kotlinx.coroutines.flow.FlowCollector

class GoogleSignInCoroutine(private val repositories: RepositoryBundle, private val account: GoogleSignInAccount) : suspend (FlowCollector<Resource<AuthData>>) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<Resource<AuthData>>) {
        try {
            // A null id token is sent as an empty string rather than stopping here.
            val authRequest = repositories.localRepo.createAuthRequest(account.idToken ?: "")
            val authResponse = repositories.accountRepo.authenticate(authRequest)
            // This is saved before emitting, so a collector that sees Success finds the auth
            // response already stored.
            repositories.localRepo.saveAuthResponse(authResponse)
            val result = AuthData(
                token = authResponse.token,
                tokenType = authResponse.tokenType,
                userCredential = authResponse.userCredential,
                connectUser = authResponse.connectUser,
                googleSignInAccount = account
            )
            flowCollector.emit(Resource.Success(result))
        } catch (e: Throwable) {
            flowCollector.emit(Resource.Error(repositories.errorHandler.handle(e)))
        }
    }
}
