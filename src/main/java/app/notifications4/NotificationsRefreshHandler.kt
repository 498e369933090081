/*
 * Serves two roles depending on what target is. As a swipe-refresh listener it treats target as a
 * notifications screen and triggers its listing's refresh. As a task continuation it treats target
 * as a completion source and forwards the task's result or exception to it.
 */
package app.notifications4

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.notifications.ui.NotificationsFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class NotificationsRefreshHandler(val target: Any) : SwipeRefreshLayout.OnRefreshListener,
        Continuation<Any?, Any?> {
    override fun onRefresh() {
        // Throws ClassCastException if target is not a NotificationsFragment.
        val listing = (target as NotificationsFragment).viewModel.viewState
        listing.refresh.invoke()
    }

    /**
     * A failed task passes on its exception, and the continuation itself always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        val tcs = (target as TaskCompletionSource<Any?>)
        if (task.isSuccessful()) {
            tcs.setResult(task.getResult())
        } else {
            val exception = task.getException()!!
            tcs.setException(exception)
        }
        return null
    }
}
