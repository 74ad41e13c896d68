/*
 * Retrofit interface for account calls: it fetches the current user's data and exchanges a Google
 * sign-in request for an auth response. Each method takes a Continuation last, so Kotlin callers
 * use it as a suspend function that returns a Retrofit Response.
 */
package api;

import com.ixmedor.sub.data.remote.dto.request.AuthRequest;
import com.ixmedor.sub.data.remote.dto.response.AuthResponse;
import com.ixmedor.sub.data.remote.dto.response.UserResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthApi {

    @GET("accounts/v1/users/data/")
    Object getUserData(Continuation<? super Response<UserResponse>> continuation);

    /**
     * The reply is an AuthResponse rather than the UserResponse of getUserData, so sign-in and
     * user data come back as different shapes.
     */
    @POST("accounts/v1/google/")
    Object authenticateGoogle(
        @Body AuthRequest authRequest,
        Continuation<? super Response<AuthResponse>> continuation
    );
}
