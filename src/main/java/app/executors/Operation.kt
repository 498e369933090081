/*
 * Base class for one-shot store work: execute flips the executed flag atomically so a second call
 * fails its check, then runs compute and rethrows any Exception as ApolloException.
 */
package app.executors

import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

abstract class Operation<T>(dispatcher: Executor) {
  private val flow = AtomicReference<Any?>()
  val executed = AtomicBoolean()

  fun execute(): T {
    check(executed.compareAndSet(false, true)) {"Already Executed"}

    try {
      return compute()
    } catch (e: Exception) {
      throw ApolloException("Failed to perform store operation", e)
    }
  }

  abstract fun compute(): T
}
