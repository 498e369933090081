/*
 * Links a LifecycleController to its owner's lifecycle. On DESTROYED it calls d(null) on the
 * parent job, then the controller's a(). At or above state target.b it resumes a paused queue;
 * below that state it marks the queue paused.
 */
package androidx.lifecycle

class w_2(@JvmField val target: LifecycleController, @JvmField val parentJob: rs.f1_2) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val queue = target.c
        val currentState = source.lifecycle.currentState
        if (currentState === Lifecycle.State.DESTROYED) {
            parentJob.d(null)
            target.a()
        } else {
            val compareTo = currentState.compareTo(target.b)
            if (compareTo >= 0) {
                // Only a paused queue is resumed, and a finished one throws instead.
                if (queue.a) {
                    if (queue.b) {
                        throw IllegalStateException("Cannot resume a finished dispatcher")
                    }
                    queue.a = false
                    queue.a()
                }
            } else {
                queue.a = true
            }
        }
    }
}
