package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh listener a binding sets on its refresh layout: the refresh goes to the
 * binding's onClick, with the callback's id, like its click callbacks.
 */
class ToggleHandler(private val listener: ToggleListener) : SwipeRefreshLayout.OnRefreshListener {

    interface ToggleListener {
        fun onClick(position: Int)
    }

    override fun onRefresh() {
        listener.onClick(SOURCE_ID)
    }

    private companion object {
        const val SOURCE_ID = 1
    }
}
