/*
 * Callbacks for a field's completed, pending, warning and error results, plus cancellation and a
 * raw value.
 */
package query

import t2.m
import t2.q_2

interface ResultListener<in R : Any> {

    fun onComplete(field: q_2, result: R)

    fun onPending(field: q_2, result: R)

    fun onWarning(field: q_2, result: m.b_2)

    fun onError(field: q_2, error: m.b_2)

    fun onCancel()

    fun onValue(value: Any?)

}
