/*
 * Opens the documents options bottom sheet when the preview's menu item is tapped, passing in the
 * fragment's document options and action handler, and always reports the click as consumed.
 */
package app.di.providers3

import android.view.MenuItem
import app.util.booleanValueOrFalse
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog

class DocumentOptionsMenuListener(private val fragment: DocumentPreviewFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {
            this.let {
                val documentOptions = navArgs.document
                // Compact mode is on only when the current class state holds content with a
                // non-empty id; a null anywhere along the chain counts as false.
                val classIsActive = documentViewModel.classes.value?.content?.id?.isNotEmpty().booleanValueOrFalse()
                val actionListener = actionHandler
                DocumentsBottomSheetDialog().apply {
                    this.documentOptions = documentOptions
                    this.onActionListener = actionListener
                    this.isCompact = classIsActive
                }.show(childFragmentManager, DocumentsBottomSheetDialog::class.simpleName)
            }
        }
        return true
    }
}
