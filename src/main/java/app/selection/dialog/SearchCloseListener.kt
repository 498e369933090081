/*
 * When the selection dialog's search view closes, shows the title again and hides the done button.
 * Returning false lets SearchView carry on with its default close handling.
 */
package app.selection.dialog

import android.view.View
import androidx.appcompat.widget.SearchView
import app.feature.NamedEntity
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

class SearchCloseListener(private val owner: SelectionBottomSheetDialog<NamedEntity>) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        owner.binding.run {
            title.visibility = View.VISIBLE
            doneButton.visibility = View.GONE
        }
        return false
    }
}
