package app.imageeditor

import jk.q_2
import sl.Continuation
import sl.Task
import sl.TaskCompletionSource

/**
 * Library callbacks R8 had merged into the app's ImageEditorCallback: a datatransport critical
 * section (its work initializer scheduling every active context) and a gms tasks continuation that
 * forwards a task's outcome into a completion source. They are library code (the libraries run
 * their own copies), so this file stays on the build's list as a library copy.
 */
class ContextsScheduleCallback(@JvmField val owner: Any) :
    lk.a_2.a_3<Any?>, Continuation<Any?, Any?> {

    override fun d(): Any? {
        val q = owner as q_2
        for (imageEdit in q.b.y()) {
            q.c.a(imageEdit, 1)
        }
        return null
    }

    /**
     * Forwards the task outcome into the completion source; a failed task must carry an exception.
     */
    override fun then(task: Task<Any?>): Any? {
        val completionSource = owner as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.setResult(task.getResult())
        } else {
            completionSource.setException(task.getException()!!)
        }
        return null
    }
}
