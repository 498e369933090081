/*
 * Integer counter exposed as a StateFlow: value and addValue read the same BufferUtils.bufferAt
 * slot while holding the lock on this, so the read-modify-write in addValue cannot interleave with
 * another call locked on this.
 */
package flow

import buffers.BufferUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.i0_2

class CounterStateFlow(initial: Int) : i0_2<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int> {

    init {
        g(initial)
    }

    // The most recently replayed element holds the current count.
    override val value: Int
        get() = synchronized(this) {
            (BufferUtils.bufferAt(A!!, B + (r() + D - B).toInt() - 1L) as Number).toInt()
        }

    fun addValue(delta: Int) {
        synchronized(this) {
            // Int addition wraps, so Int.MAX_VALUE plus 1 becomes Int.MIN_VALUE.
            g((BufferUtils.bufferAt(A!!, B + (r() + D - B).toInt() - 1L) as Number).toInt() + delta)
        }
    }
}
