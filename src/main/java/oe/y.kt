/*
 * a() creates a pe.n from the coroutine context, always throws NullPointerException, and calls
 * that object's o() in finally; emit() throws for any value.
 */
package oe

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class y<T> : FlowCollector<T> {

    suspend fun a() {
        val collector = pe.n<Any?>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            collector.o()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
