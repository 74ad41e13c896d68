/*
 * Runs a suspending block on the owner's lifecycleScope, starting it each time the lifecycle
 * reaches the given state and cancelling it when the lifecycle drops below that state.
 */
package app.image

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LifecycleOwner.launchWithRepeatOnLifeCycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        // repeatOnLifecycle suspends until the owner is destroyed, so block runs again on every
        // return to state rather than once.
        repeatOnLifecycle(state) {
            block()
        }
    }
}

/** launchWithRepeatOnLifeCycle under the name the Java screens call. */
fun LifecycleOwner.launchWithRepeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    launchWithRepeatOnLifeCycle(state, block)
