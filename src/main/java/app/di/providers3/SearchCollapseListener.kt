/*
 * Leaves the current search level when the search action view collapses, but only if a query was
 * typed.
 */
package app.di.providers3

import android.view.MenuItem
import com.branelor.materials.documents.ui.DocumentsFragment

class SearchCollapseListener(
    private val fragment: DocumentsFragment
) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        val query = fragment.searchView.query
        if (query.isNotEmpty()) {
            fragment.viewModel.goBack()
        }
        // Returning true lets the item collapse.
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
}
