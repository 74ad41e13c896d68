/*
 * Raises r only after a real suspension: the coroutine resumes with the exception through its own
 * interceptor, after a hop through the default dispatcher.
 */
package app.coroutine.ext

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends, then rethrows r from the default dispatcher
suspend fun suspendAndThrow(r: Exception) = suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
    Dispatchers.Default.dispatch(cont.context) { cont.intercepted().resumeWithException(r) }
    // Returning this marker makes the caller wait for the dispatched resume.
    COROUTINE_SUSPENDED
}
