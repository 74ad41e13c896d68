package app.repository

import com.ixmedor.sub.data.remote.dto.request.AuthRequest
import com.ixmedor.sub.data.remote.dto.response.AuthResponse
import com.ixmedor.sub.domain.entities.UserData

/** Authentication. Failures come as ApiException or NetworkException. */
interface AuthApi {
    /** Authenticates the user. */
    suspend fun authenticate(data: AuthRequest): AuthResponse

    /**
     * The signed-in user's data, mapped to UserData.
     */
    suspend fun getUserData(): UserData
}
