/*
 * Handles the result of the camera or picker launch for the image editor. On success it resolves a
 * Uri: a FileProvider Uri for the camera's photoFile, otherwise the picked Uri. It then probes
 * whether that Uri can be opened, and either requests storage read permission or copies the
 * content into a new photo file and loads the Uri into the crop view. Afterwards, a non-empty
 * photoFile is added to the activity's photos. On cancel it closes the editor only when it holds
 * no images.
 */
package app.imageeditor

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.provider.MediaStore
import android.system.ErrnoException
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.branelor.image_editor.ImageEditorActivity
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

class ImageEditorCallback(@JvmField val owner: Any) :
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val activity = owner as ImageEditorActivity
        with(result as ActivityResult)
        {
            activity.apply {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        this@with.data?.run {
                            // A result with no data Uri, or one carrying the image-capture action,
                            // is treated as a camera shot held in photoFile. That file goes
                            // through rotateImageIfNeeded before a content Uri is built for it
                            // with the activity's authority.
                            val isCamera = data == null || action == MediaStore.ACTION_IMAGE_CAPTURE
                            val selectedImageUri: Uri? = if (isCamera) {
                                photoFile.also {
                                    rotateImageIfNeeded(it.absolutePath)
                                }.let {
                                    FileProvider.getUriForFile(
                                        activity,
                                        fileProviderAuthority.value,
                                        it
                                    )
                                }
                            } else data
                            var isScopedStorageAccessIssue = false
                            // Opening a stream tests access. A FileNotFoundException caused by
                            // ErrnoException marks a scoped storage problem, and any other failure
                            // is ignored here.
                            try {
                                contentResolver.openInputStream(selectedImageUri!!).use {}
                            } catch (e: FileNotFoundException) {
                                if (e.cause is android.system.ErrnoException) {
                                    isScopedStorageAccessIssue = true
                                }
                            } catch (e: Exception) {
                            }
                            // Without read permission, the Uri is kept in cropImageUri and the
                            // permission is requested with request code 0. If the permission is
                            // already granted, neither this block nor the copy runs, and only the
                            // current photoFile is checked further down.
                            if (checkSelfPermission(READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED && isScopedStorageAccessIssue) {
                                if (selectedImageUri != null) {
                                    cropImageUri = selectedImageUri
                                }
                                requestPermissions(
                                    arrayOf(READ_EXTERNAL_STORAGE),
                                    0
                                )
                            }
                            if (!isScopedStorageAccessIssue) {
                                if (selectedImageUri != null) {
                                    val fsp = contentResolver.openFileDescriptor(
                                        selectedImageUri,
                                        "r"
                                    )
                                    // Copies the Uri's bytes into a new timestamped file, which
                                    // then replaces photoFile.
                                    fsp.use {
                                    FileInputStream(fsp?.fileDescriptor).use { inputStream ->
                                    val newFile = createPhotoFile("photo${System.currentTimeMillis()}.jpg")
                                    FileOutputStream(newFile.absolutePath).use { outputStream ->
                                    val buffer = ByteArray(4096)
                                    var bytesRead: Int
                                    // read returns -1 at end of stream; for example, a 10,000-byte
                                    // image is written in chunks of 4096, 4096 and 1808 bytes.
                                    while (inputStream.read(buffer)
                                            .also { bytesRead = it } != -1
                                    )
                                        outputStream.write(buffer, 0, bytesRead)
                                    }
                                    photoFile = newFile
                                    }
                                    }
                                }
                                binding.cropImageView.setImageUriAsync(selectedImageUri)
                            }
                        } ?: run {
                            // With no result intent, the crop view loads the existing photoFile
                            // directly.
                            photoFile.absolutePath
                            binding.cropImageView.setImageUriAsync(
                                photoFile.toUri()
                            )
                        }
                        if (photoFile.exists() && photoFile.length() > 0) {
                            rotateImageIfNeeded(photoFile.absolutePath)
                            // The photo joins the images, which save hands back.
                            addPhoto(photoFile)
                        }
                    }
                    // A null or empty image list means nothing is left to edit, so the editor
                    // finishes with a canceled result; otherwise it stays open.
                    Activity.RESULT_CANCELED -> if (((viewModel.images.value as ArrayList<*>?) ?: ArrayList<Any?>()).isEmpty()) {
                        setResult(Activity.RESULT_CANCELED, Intent())
                        finish()
                    }
                }
            }
        }
    }
}
