/*
 * Installs and later restores the o1_2 elements of a coroutine context, choosing one of three
 * paths by how many such elements the context holds. b folds the context into a count or into the
 * lone element. c uses that result to install the elements and returns the state to hand back. a
 * takes the return value of c, with the same context, and undoes the work.
 */
package qe

import kotlin.coroutines.CoroutineContext
import eventloop.o1_2

object s_2 {

    @JvmField
    val a_5 = q_2("NO_THREAD_ELEMENTS")

    // Installs the thread-context elements of the context and returns the state needed to restore them.
    @JvmStatic
    fun c(context: CoroutineContext, countOrElement: Any?): Any? {
        // A caller may pass the count or element from an earlier b call to skip this fold.
        val counterOrState = countOrElement ?: b(context)
        return when {
            // With no elements, the a_5 marker tells a that there is nothing to undo.
            counterOrState == 0 -> a_5
            counterOrState is Int -> context.fold(v_2(context, counterOrState), UpdateThreadState)
            else -> (counterOrState as o1_2<Any?>).m(context)
        }
    }

    // Restores the values saved by c, last element first.
    @JvmStatic
    fun a(context: CoroutineContext, oldState: Any?) {
        when {
            oldState === a_5 -> return
            oldState is v_2 -> {
                for (i in oldState.c.indices.reversed()) {
                    oldState.c[i]!!.b0(oldState.b[i])
                }
            }
            else -> {
                context.fold<o1_2<Any?>?>(
                    null,
                    FindThreadContextElement
                )!!.b0(oldState)
            }
        }
    }

    // Either the count of thread-context elements or the single element itself.
    @JvmStatic
    fun b(context: CoroutineContext): Any {
        return context.fold(0, CountElements)!!
    }

    /**
     * With no o1_2 elements the result is 0, with one it is that element, and with two or three it
     * is 2 or 3. A lone element held from an earlier step counts as 1.
     */
    private object CountElements : Function2<Any?, CoroutineContext.Element, Any?> {
        override fun invoke(oldCounter: Any?, element: CoroutineContext.Element): Any? {
            if (element is o1_2<*>) {
                val oldCount: Int = when (oldCounter) {
                    is Int -> oldCounter
                    else -> 1
                }
                return if (oldCount == 0) element else oldCount + 1
            }
            return oldCounter
        }
    }

    private object FindThreadContextElement : Function2<o1_2<Any?>?, CoroutineContext.Element, o1_2<Any?>?> {
        override fun invoke(found: o1_2<Any?>?, element: CoroutineContext.Element): o1_2<Any?>? {
            // Keeps the first o1_2 found, which is the lone element in the single-element case.
            return found ?: (element as? o1_2<Any?>)
        }
    }

    private object UpdateThreadState : Function2<v_2, CoroutineContext.Element, v_2> {
        override fun invoke(state: v_2, element: CoroutineContext.Element): v_2 {
            if (element is o1_2<*>) {
                val context = element as o1_2<Any?>
                val oldValue = context.m(state.a)
                // This step fills slot d of b and of c together, so that a can pair each element
                // with the value its m call returned.
                state.b[state.d] = oldValue
                state.c[state.d++] = context
            }
            return state
        }
    }
}
