/*
 * Wraps a plain Executor as a coroutine dispatcher that can also handle delays and timeouts.
 * Blocks go straight to the executor. Delays and timeouts are scheduled on the executor only when
 * it is a ScheduledExecutorService; otherwise Delays.DEFAULT handles them. A rejected task cancels
 * the job in the context, with the rejection as the cause. After that, dispatch reruns the block
 * on DispatchersIo.IO, while scheduling returns null and falls back to the default delay.
 */
package app.dispatch

import coroutines.CoroutineContext
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import jobs.JobCancellation
import kotlinx.coroutines.internal.c_2
import tasks.TaskRunnable

/** An adapter for [Executor] which falls back to [Delays.DEFAULT] for delays it cannot schedule itself. */
class ExecutorDispatcher(
    @JvmField val executor: Executor
) : CloseableDispatcher(), DelaySupport {

    init {
        val removeOnCancelPolicyMethod = c_2.a
        try {
            (executor as? ScheduledThreadPoolExecutor)?.also {
                // Only a ScheduledThreadPoolExecutor gets this call, with true. A null lookup
                // skips it, and any throw is swallowed below, so construction never fails here.
                removeOnCancelPolicyMethod?.invoke(it, true)
            }
        } catch (e: Throwable) {
            // The executor keeps its default cancel policy.
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            // The CancellationException carries the RejectedExecutionException as its cause, so
            // the original rejection stays visible to whoever handles the cancellation.
            val rejectionException = CancellationException("The task was rejected")
            rejectionException.initCause(e)
            JobCancellation.cancel(context, rejectionException)
            // The job is cancelled first, but the block is still run on DispatchersIo.IO instead
            // of being dropped.
            DispatchersIo.IO.dispatch(context, block)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: TimeoutCoroutine<*, *>, context: CoroutineContext): Contract {
        // A null future means the executor cannot schedule or has rejected the block; in either
        // case the default delay takes over.
        val scheduledFuture = (executor as? ScheduledExecutorService)?.scheduleBlocking(
            timeMillis,
            block,
            context
        )
        return scheduledFuture?.let { FutureHandle(it) }
            ?: Delays.DEFAULT.invokeOnTimeout(timeMillis, block, context)
    }

    /**
     * Only an ExecutorService is shut down; any other Executor is left running. shutdown lets
     * already submitted tasks finish.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    /**
     * Equality follows executor identity, so two dispatchers that wrap the same executor are equal
     * and hash the same.
     */
    override fun equals(other: Any?): Boolean =
        other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int =
        System.identityHashCode(executor)

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: BadgeQuery) {
        val block = (executor as? ScheduledExecutorService)?.scheduleBlocking(
            timeMillis,
            TaskRunnable(2, this, continuation),
            continuation.context
        )
        // Fall back to the default delay if the executor could not schedule the delayed task
        if (block != null) {
            // On success, the future goes to FutureCancellation as the continuation's cancellation
            // handler.
            continuation.invokeOnCancellation(FutureCancellation(block))
        } else {
            Delays.DEFAULT.scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }

    override fun toString(): String = executor.toString()

    // Schedules the block; a rejected task cancels the job of the context and yields null.
    private fun ScheduledExecutorService.scheduleBlocking(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): ScheduledFuture<*>? =
        try {
            // The delay is taken as milliseconds; a zero or negative delay lets the executor run
            // the task at once.
            schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            val rejectionException = CancellationException("The task was rejected")
            rejectionException.initCause(e)
            JobCancellation.cancel(context, rejectionException)
            null
        }
}
