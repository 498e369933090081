/*
 * Handles a crumb click by passing the clicked crumb to the view's selection listener, then
 * trimming the list to end at that crumb. Nothing happens unless a selection listener is set and
 * the adapter is a BreadCrumbAdapter.
 */
package app.ui.breadcrumb

import app.util.intValueOrZero
import app.util.AppUtils.Companion.isPositive

import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView

class BreadCrumbViewListener(
    private val view: BreadCrumbView
) : BreadCrumbView.Listener {
    override fun onPositionClicked(position: Int) {
        if (position < 0) return
        with(view) {
            selectionListener?.let { click ->
                val adapter = recyclerView?.adapter
                if (adapter is BreadCrumbAdapter) {
                    // Position 0 becomes null, which maps back to 0, so both paths select the same
                    // crumb.
                    val index = if (position.isPositive()) position else null

                    adapter.items?.getOrNull(index.intValueOrZero())?.let(click::onCrumbClick)

                    // This is an exclusive end index, so clicking position 1 keeps crumbs 0 and 1.
                    val lastIndex = position + 1

                    // Look the adapter up again after the selection callback has run
                    val currentAdapter = recyclerView?.adapter
                    if (currentAdapter is BreadCrumbAdapter) {
                        val crumbs = currentAdapter.items?.subList(0, lastIndex)
                        if (crumbs != null) currentAdapter.submitList(crumbs)
                    }
                }
            }
        }
    }
}
