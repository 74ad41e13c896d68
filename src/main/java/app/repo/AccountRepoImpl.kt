/*
 * Implements the account repository on the auth API, passing each call through apiRequest from
 * SafeApiRequest; fetched user data is converted with toUserData before it is returned.
 */
package app.repo

import api.AuthApi
import app.banner.SafeApiRequest
import app.domain.AccountRepo
import app.mapper.toUserData

import com.ixmedor.sub.data.remote.dto.request.AuthRequest
import com.ixmedor.sub.data.remote.dto.response.AuthResponse
import com.ixmedor.sub.domain.entities.UserData

class AccountRepoImpl(
    private val api: AuthApi
) : SafeApiRequest(), AccountRepo {

    override suspend fun fetchUserInfo(): UserData = apiRequest { api.getUserData() }.run {
        return@run toUserData()
    }

    override suspend fun submitGoogleSignIn(authRequest: AuthRequest): AuthResponse = apiRequest {
        api.authenticateGoogle(authRequest)
    }

}
