package app.notifications4

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.notifications.ui.NotificationsFragment
import tasks.PendingTask
import tasks.TaskContinuation
import tasks.TaskResultSource

class NotificationsRefreshHandler(val target: Any) : SwipeRefreshLayout.OnRefreshListener,
        TaskContinuation<Any?, Any?> {
    override fun onRefresh() {
        // Refresh invalidates the data source, which makes the paged list reload from the first
        // page.
        val listing = (target as NotificationsFragment).viewModel.viewState
        listing.refresh.invoke()
    }

    /**
     * Passes the task's outcome to the target; a failed task is assumed to carry an exception, and
     * the !! throws if it has none.
     */
    override fun then(task: PendingTask<Any?>): Any? {
        val tcs = (target as TaskResultSource<Any?>)
        if (task.isSuccessful()) {
            tcs.setResult(task.getResult())
        } else {
            val exception = task.getException()!!
            tcs.setException(exception)
        }
        return null
    }
}
