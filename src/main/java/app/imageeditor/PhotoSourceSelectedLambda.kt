/*
 * Maps the choice from the photo source sheet to a picker launch through the activity's
 * resultLauncher. CAMERA uses createPickerIntent(true) and GALLERY uses createPickerIntent(false);
 * any other value does nothing.
 */
package app.imageeditor

import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog.InputSource
import com.branelor.image_editor.ImageEditorActivity

internal class PhotoSourceSelectedLambda(activity: ImageEditorActivity) :
    Function1<InputSource, Unit> {
    private val activity: ImageEditorActivity

    init {
        this.activity = activity
    }

    override fun invoke(option: InputSource) {
        when (option) {
            InputSource.CAMERA -> activity.resultLauncher.launch(
                activity.createPickerIntent(
                    true
                )
            )

            InputSource.GALLERY -> activity.resultLauncher.launch(activity.createPickerIntent(false))

            else -> {}
        }
    }
}
