/*
 * Saves a crop result as a JPEG file named photo plus the current milliseconds, then hands it to
 * the editor's view model. The file is stored in activity.photoFile, and the JPEG bytes at quality
 * 85 are built in memory and then written to it. Nothing in invokeSuspend suspends, so the calling
 * dispatcher runs the file work.
 */
package app.imageeditor

import android.graphics.Bitmap
import android.net.Uri
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SavePhotoCoroutine(
    private val coroutineScope: CoroutineScope,
    private val activity: ImageEditorActivity,
    private val cropCallback: CropImageView.CropResult
) {
    suspend fun invokeSuspend() {
        val imageFileName = "photo" + System.currentTimeMillis() + ".jpg"
        activity.photoFile = activity.createPhotoFile(imageFileName)
        var stream = ByteArrayOutputStream()
        cropCallback.a.compress(Bitmap.CompressFormat.JPEG, 85, stream)
        var bitmapdata = stream.toByteArray()
        val fos = FileOutputStream(activity.photoFile)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()
        // applyPhotoFile uses LiveData setValue, which must run on the main thread.
        coroutineScope.launch(Dispatchers.Main) {
            val photoURI = Uri.fromFile(activity.photoFile)
            activity.viewModel.applyPhotoFile(photoURI, activity.photoFile)
        }
    }
}
