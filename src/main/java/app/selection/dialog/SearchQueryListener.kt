/*
 * Filters the selection dialog's full list by the search text on every change and on submit, then
 * submits the result to the dialog's adapter. Each entity is matched by its toString, ignoring
 * case. A null or empty query matches every item, and returning true marks the event as handled.
 */
package app.selection.dialog

import androidx.appcompat.widget.SearchView
import app.feature.NamedEntity
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

class SearchQueryListener(private val dialog: SelectionBottomSheetDialog<NamedEntity>) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        dialog.adapter.submitList(dialog.list.filter { it.toString().contains(query.orEmpty(), ignoreCase = true) })
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        dialog.adapter.submitList(dialog.list.filter { it.toString().contains(newText.orEmpty(), ignoreCase = true) })
        return true
    }
}
