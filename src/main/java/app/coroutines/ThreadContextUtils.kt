/*
 * Saves and restores thread-local state for the ThreadContextElement entries of a coroutine
 * context. prepareThreadContext counts the elements and returns the marker, a lone element's own
 * saved value, or a ThreadContextState holding each element with its saved value.
 * restoreThreadContext takes that value back with the same context and undoes the updates, so
 * calls come in pairs.
 */
package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import l3.x6
import kotlin.coroutines.CoroutineContext

// Marker for a context that holds no thread context elements
@JvmField
val no_thread_element_marker: x6 = x6("NO_THREAD_ELEMENTS", 9)

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === no_thread_element_marker) return
    when (oldState) {
        is ThreadContextState -> {
            // restore in reverse order of the updates
            for (i in oldState.elements.size - 1 downTo 0) {
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> {
            // A lone element's value was saved unwrapped, so the element is found again as the
            // first ThreadContextElement in the context.
            val state = context.fold(null, ContextElementFinder)
            (state as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        }
    }
}

fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A caller may pass an earlier count or lone element as oldState to skip the counting fold.
    val state = oldState ?: context.fold<Any?>(0, ElementCounter)!!
    if (state == 0) {
        return no_thread_element_marker
    } else if (state is Int) {
        val updatedState = ThreadContextState(context, state)
        return context.fold(updatedState, ThreadStateUpdater)
    }
    return (state as ThreadContextElement<Any?>).updateThreadContext(context)
}

// Counts the thread context elements; a single element is returned as itself
private val ElementCounter = { countOrElement: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val count = countOrElement as? Int ?: 1
        // Starting from 0, the first element replaces the 0 with itself. The second finds a
        // non-Int, reads it as 1 and yields 2, and the third yields 3. So one element comes back
        // as itself and n elements as n.
        if (count == 0) element else count + 1
    } else countOrElement
}

private val ContextElementFinder = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    if (found != null) found else element as? ThreadContextElement<*>
}

private val ThreadStateUpdater = { state: ThreadContextState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val threadElement = element as ThreadContextElement<Any?>
        val s = threadElement.updateThreadContext(state.context)
        state.values[state.index] = s
        state.elements[state.index++] = threadElement
    }
    state
}
