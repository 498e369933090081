/*
 * An Operation whose compute simply returns the value given at construction.
 */
package app.executors

class ValueOperation(val value: Any?, dispatcher: OperationDispatcher): Operation<Any?>(dispatcher) {
  override fun compute(): Any?{
    return value
  }
}
