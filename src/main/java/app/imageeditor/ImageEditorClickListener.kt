/*
 * Click handler for the crop screen, chosen by action. A value of 0 turns off the selection flag
 * and hides the crop overlay and its guidelines. Any other value acts only when cropImageView.L
 * holds: it clears the flag, hides the overlay and starts an asynchronous crop, so the cropped
 * image is not returned from this call.
 */
package app.imageeditor

import android.view.View
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView

class ImageEditorClickListener(@JvmField val activity: ImageEditorActivity, @JvmField val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 /*CANCEL*/ -> {
                activity.apply {
                    viewModel.mutableHasSelection.value = false
                    binding.cropImageView.setShowCropOverlay(false)
                    binding.cropImageView.setGuidelines(CropImageView.Guidelines.OFF)
                    }
            }
            else           /*CONFIRM*/     -> {
                activity.apply {
                    if (binding.cropImageView.L) {
                        viewModel.mutableHasSelection.value = false
                        binding.cropImageView.setShowCropOverlay(false)
                        binding.cropImageView.getCroppedImageAsync()
                    }
                }
            }
        }
    }
}
