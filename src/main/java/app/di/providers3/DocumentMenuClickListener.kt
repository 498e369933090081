/*
 * Opens the options bottom sheet for the folder being shown when a menu item is clicked. It wires
 * the fragment's mapper, view model and click listener into the dialog.
 */
package app.di.providers3

import android.view.MenuItem
import util.orFalse
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.Document

class DocumentMenuClickListener(
    private val fragment: DocumentsFragment,
) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val manager = fragment.childFragmentManager
        val options = fragment.mapper.toOptions(
            fragment.viewModel.currentFolder.value as Document
        )
        // Compact mode is on only when the current classes value has a non-empty content id. Any
        // null along the chain yields false.
        val isCompact = fragment.viewModel.classes.value?.content?.id?.isNotEmpty().orFalse()
        val dialog = DocumentsBottomSheetDialog()
        dialog.documentOptions = options
        dialog.onActionListener = fragment.documentClickListener
        dialog.isCompact = isCompact
        dialog.show(manager, DocumentsBottomSheetDialog::class.simpleName)
        return true
    }
}
