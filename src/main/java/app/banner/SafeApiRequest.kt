package app.banner

import kotlinx.coroutines.CancellationException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

abstract class SafeApiRequest {

    suspend fun <T : Any> apiRequest(call: suspend () -> Response<T>): T {
        val response = try {
            call.invoke()
        } catch (e: Exception) {
            // A cancellation is rethrown as it is, so the caller's scope still sees it cancelled.
            if (e is CancellationException) throw e
            // NetworkException is rethrown as its own type so callers can tell offline from other
            // failures. Everything else becomes ApiException.
            if (e is NetworkException) throw NetworkException(e.message.toString())
            else throw ApiException(e.message.toString())
        }
        // A 2xx response with a null body is also treated as an error.
        if (response.body() != null && response.raw().code() in 200..299) {
            return response.body()!!
        } else {
            val error = StringBuilder()
            try {
                // A missing or non-JSON body, or one without "message", throws JSONException and
                // leaves only "Error Code: 404"-style text.
                val errorJsonObject = JSONObject(response.errorBody()?.string().toString())
                error.append(errorJsonObject.getString("message")).append("\n")
            } catch (ex: JSONException) {
                // the error body is not JSON, only the code is reported
            }
            error.append("Error Code: ").append(response.raw().code())
            throw ApiException(error.toString())
        }
    }

}
