/*
 * Emits into a delegate collector through ContextRunner.runUndispatched with a fixed context; the
 * thread-context state and the emit function are both computed once at construction and reused by
 * every emit.
 */
package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import runner.ContextRunner

class UndispatchedContextCollector<T>(
    delegate: FlowCollector<T>,
    val context: CoroutineContext
) : FlowCollector<T> {

    val contextState = threadContextElements(context)

    val emitRef: suspend (T) -> Unit = { delegate.emit(it) }

    override suspend fun emit(value: T) {
        ContextRunner.runUndispatched(context, value, contextState, emitRef)
    }

}
