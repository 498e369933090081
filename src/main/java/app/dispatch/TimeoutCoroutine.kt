/*
 * Cancels a coroutine bound to the caller's continuation when it runs as a Runnable, for example
 * once the ExecutorDispatcher schedule of timeMillis elapses.
 */
package app.dispatch

import coroutines.Continuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.s_2

class TimeoutCoroutine<U, in T : U>(
    @JvmField val timeMillis: Long,
    uCont: Continuation<in U>
) : s_2<T>(uCont, uCont.context), Runnable {
    override fun run() {
        // Cancels this coroutine once the timeout has elapsed.
        u(TimeoutCancellationException("Timed out waiting for $timeMillis ms", this))
    }

    /**
     * Adds the timeout to the parent's text, e.g. "...(timeMillis=500)".
     */
    override fun U(): String = "${super.U()}(timeMillis=$timeMillis)"
}
