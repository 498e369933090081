package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.forms4.FormsListBindingImpl

/**
 * Pull-to-refresh of the forms list: reloads the list from its first page.
 */
class Callbacks2(val host: Listener) : SwipeRefreshLayout.OnRefreshListener {

    interface Listener

    override fun onRefresh() {
        val binding = host as FormsListBindingImpl
        // The new list shows itself as it loads, so the pull indicator is put away at once.
        binding.refreshLayout.isRefreshing = false
        binding.mViewModel?.formsDataSource?.invalidate()
    }
}
