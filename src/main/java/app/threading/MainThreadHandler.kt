/*
 * Creates a Handler for a looper, preferring an asynchronous one. It calls Handler.createAsync on
 * API 28 and above, or the three-argument constructor with the async flag set below that, and
 * falls back to a plain Handler if that constructor is absent.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a context on the main looper's handler; any failure is swallowed
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so the call is made on a null receiver.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // The boolean argument is the async flag, set to true, and the callback is null.
                // Reflection errors other than NoSuchMethodException propagate to the caller.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType!!
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
}
