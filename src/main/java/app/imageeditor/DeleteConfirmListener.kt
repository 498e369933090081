/*
 * Confirms an image deletion by removing the editor's selected image, or the image at index 0 when
 * no index is set.
 */
package app.imageeditor

import android.content.DialogInterface
import com.branelor.image_editor.ImageEditorActivity

internal class DeleteConfirmListener(
    private val activity: ImageEditorActivity
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = activity.viewModel
        val index = viewModel.selectedIndex.value ?: 0
        viewModel.removeImage(index)
    }
}
