/*
 * Declares the backend calls for signing in and reading the current user in Kotlin suspend form.
 * Each takes a Continuation last, returns its result or the suspension marker as Object, and may
 * throw ApiException or NetworkException.
 */
package app.repository;

import app.banner.ApiException;
import app.banner.NetworkException;

import com.ixmedor.sub.data.remote.dto.request.AuthRequest;
import com.ixmedor.sub.data.remote.dto.response.AuthResponse;
import com.ixmedor.sub.domain.entities.UserData;

import kotlin.coroutines.Continuation;

/** Authentication. */
public interface AuthApi {
    /** Authenticates the user. */
    Object authenticate(AuthRequest data, Continuation<? super AuthResponse> c) throws ApiException, NetworkException;

    Object getUserData(Continuation<? super UserData> c) throws ApiException, NetworkException;
}
