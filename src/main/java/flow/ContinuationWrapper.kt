/*
 * Resumes a wrapped continuation unchanged but under its own coroutine context; as a stack frame
 * it adds no trace element and points to the wrapped continuation's frame, if it has one.
 */
package flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContinuationWrapper<in T>(
    val continuation: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        continuation.resumeWith(result)
    }
}
