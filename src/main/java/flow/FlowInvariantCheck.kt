/*
 * Fold step that compares each element of an emission's coroutine context with the context
 * recorded by a ContextCheckingCollector. It counts matches, throws when the emitting Job does not
 * resolve to the collecting Job, and returns Int.MIN_VALUE for any other mismatched element.
 */
package flow

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ScopeCoroutine

class FlowInvariantCheck(val collector: ContextCheckingCollector<*>) :
    Lambda<Int>(2), (Int, CoroutineContext.Element) -> Int {

    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val oldContext = collector.collectContext[key]
        return if (key === Job) {
            val oldJob = oldContext as Job?
            val newJob = (element as Job).unwrapRecursively(oldJob)
            if (newJob !== oldJob) {
                error(
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $newJob, expected child of $oldJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A Job counts as a match only when the collector recorded one; when none was
            // recorded, any emitting Job that resolves to a non-null job has already thrown above.
            if (oldJob != null) count + 1 else count
        } else {
            // Int.MIN_VALUE stays hugely negative after later increments, so the fold's total can
            // no longer equal a real element count.
            if (element !== oldContext) Int.MIN_VALUE else count + 1
        }
    }

    /**
     * Walks up through scope coroutines until the collecting job or a job
     * that is not a scope coroutine is reached.
     */
    private fun Job?.unwrapRecursively(collectJob: Job?): Job? {
        var current = this
        while (current != null) {
            if (current === collectJob || current !is ScopeCoroutine<*>) return current
            current = current.parentHandle?.parent
        }

        return null
    }
}
