/*
 * Runs an action when the user pulls the layout down to refresh.
 */
package app.tracking

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(
    val refreshLayout : SwipeRefreshLayout,
    val refreshAction : () -> Unit
) : SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        // The spinner is hidden at once, before the action runs.
        refreshLayout.isRefreshing = false
        refreshAction()
    }
}
