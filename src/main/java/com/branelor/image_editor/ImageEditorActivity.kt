package com.branelor.image_editor

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.attachments4.ActionClickListener
import app.attachments4.ActionClickListener2
import app.home.feed.FragmentObserver
import app.home.feed.FragmentObserver2
import app.imageeditor.ActionCallback
import app.imageeditor.DiscardDialogListener
import app.imageeditor.DismissClickListener
import app.imageeditor.ImageEdit
import app.imageeditor.ImageEditorCallback
import app.imageeditor.ImageEditorClickListener
import app.imageeditor.ImageEditorViewModel
import app.imageeditor.ImageListAdapter
import app.imageeditor.SavePhotoCoroutine
import app.observers.ObserverDispatcher
import app.observers.ObserverRouter
import app.schools.LiveDataObserver
import com.branelor.core_ui.BaseActivityVM
import com.branelor.sciotovalleyoh.R
import imageeditorbinding.ActivityImageEditorBinding
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes or picks photos, then lets the user crop, rotate, delete and describe them before handing
 * the list back as the "images" result (a list of ImageEdit). The toolbar menu goes through
 * ActionCallback, the buttons through the shared click listeners, and the view model's state
 * through the shared observers, each with this screen's kind.
 */
class ImageEditorActivity : BaseActivityVM<ActivityImageEditorBinding>() {

    companion object {
        const val IMAGES = "images"
        const val IMAGES_LIMIT = "imagesLimit"

        /** Extra: true when the editor is opened to take a photo, false to pick one. */
        const val OPEN_CAMERA = "openCamera"

        /** Thumbnail slots when the caller sets no limit. */
        private const val DEFAULT_IMAGES_LIMIT = 10

        /** The thumbnail selected when the editor opened. */
        @JvmField
        var initialPosition = 0
    }

    internal lateinit var viewModel: ImageEditorViewModel

    internal lateinit var imageEditorAdapter: ImageListAdapter

    /** The file the camera writes to, or the local copy of the picked image. */
    lateinit var photoFile: File

    /** A picked image that could not be read before the storage permission was granted. */
    var cropImageUri: Uri? = null

    val fileProviderAuthority: Lazy<String> = lazy { "$packageName.fileprovider" }

    var maxThumbnailPositions = DEFAULT_IMAGES_LIMIT

    /** Whether a new photo is taken with the camera (rather than picked from the gallery). */
    val openCamera: Boolean get() = intent.getBooleanExtra(OPEN_CAMERA, false)

    @Suppress("UNCHECKED_CAST")
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImageEditorCallback(this) as ActivityResultCallback<ActivityResult>
    )

    override fun getLayoutResId(): Int = R.layout.activity_image_editor

    override fun initViews() {
        viewModel = ViewModelProvider(this, viewModelFactory)[ImageEditorViewModel::class.java]
        maxThumbnailPositions = intent.getIntExtra(IMAGES_LIMIT, DEFAULT_IMAGES_LIMIT)
        photoFile = createPhotoFile("photo${System.currentTimeMillis()}.jpg")

        binding.toolbar.inflateMenu(R.menu.image_editor_menu)
        binding.toolbar.setOnMenuItemClickListener(ActionCallback(0, this))
        binding.toolbar.setNavigationOnClickListener { confirmDiscard() }
        binding.thumbnailRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.cancelCropButton.setOnClickListener(ImageEditorClickListener(this, 0))
        binding.confirmCropButton.setOnClickListener(ImageEditorClickListener(this, 1))
        binding.descriptionConfirmButton.setOnClickListener(ActionClickListener(this, 2))
        binding.saveButton.setOnClickListener(ActionClickListener2(1, this))

        // A finished crop or rotation is written to a new file, which then replaces the selected
        // image.
        binding.cropImageView.setOnCropImageCompleteListener { _, result ->
            binding.toolbar.menu.findItem(R.id.rotate_menu).isEnabled = true
            lifecycleScope.launch(Dispatchers.IO) {
                SavePhotoCoroutine(this, this@ImageEditorActivity, result).invokeSuspend()
            }
        }

        viewModel.images.observe(this, FragmentObserver2(7, this))
        viewModel.hasSelection.observe(this, FragmentObserver(8, this))
        viewModel.currentImage.observe(this, app.main.listeners.ObserverDispatcher(5, this))
        viewModel.selectedImage.observe(this, ObserverRouter(10, this))
        viewModel.position.observe(this, ObserverDispatcher(8, this))
        // delete, crop and rotate are disabled while the editor saves
        viewModel.isSaving.observe(this, LiveDataObserver(3, this))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmDiscard()
            }
        })

        // Images handed in by the caller are edited; with none, a photo is asked for first.
        val images = intent.getParcelableArrayListExtra<ImageEdit>(IMAGES) ?: ArrayList()
        viewModel.images.value = images
        if (images.isEmpty()) {
            viewModel.position.value = 0
        } else {
            viewModel.selectImage(images[initialPosition.coerceIn(0, images.size - 1)])
        }
    }

    /**
     * Adds a taken or picked photo (its local copy, [file]) to the images after the last one, the
     * slot the empty thumbnail offers, and selects it.
     */
    fun addPhoto(file: File) {
        val images = viewModel.images.value ?: ArrayList()
        val image = ImageEdit(Uri.fromFile(file), "", "", false, images.size, file)
        images.add(image)
        viewModel.images.value = images
        viewModel.selectImage(image)
    }

    /** Stores the typed description on the image being edited. */
    fun onConfirm() {
        val description = binding.description.text?.toString() ?: ""
        viewModel.currentImage.value?.imageDescription = description
        viewModel.images.value?.firstOrNull { it.selected }?.imageDescription = description
    }

    /**
     * The crop can be confirmed only while cropping (hasSelection: the crop menu sets it before it
     * shows the overlay, so the overlay's own flag is not yet set when this runs).
     */
    fun updateConfirmEnabled() {
        val cropping = viewModel.hasSelection.value == true
        binding.cropActions.visibility =
            if (cropping) android.view.View.VISIBLE else android.view.View.GONE
        binding.confirmCropButton.isEnabled = cropping
        binding.toolbar.menu.findItem(R.id.delete_menu)?.isVisible =
            !viewModel.images.value.isNullOrEmpty()
    }

    fun loadImageIntoCropper(imageEdit: ImageEdit?) {
        binding.cropImageView.setImageUriAsync(imageEdit?.uri)
    }

    fun createPhotoFile(fileName: String): File {
        val directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
        return File(directory, fileName)
    }

    /**
     * The camera intent writes to a new photoFile through the file provider; the gallery intent
     * asks for any image.
     */
    fun createPickerIntent(isCamera: Boolean): Intent {
        return if (isCamera) {
            photoFile = createPhotoFile("photo${System.currentTimeMillis()}.jpg")
            val photoUri = FileProvider.getUriForFile(this, fileProviderAuthority.value, photoFile)
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
    }

    /** Turns the image at [path] upright on disk according to its EXIF orientation. */
    fun rotateImageIfNeeded(path: String) {
        val degrees = when (ExifInterface(path).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        if (degrees == 0) return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        FileOutputStream(path).use { rotated.compress(Bitmap.CompressFormat.JPEG, 85, it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A picked image that could not be read is loaded once reading is allowed.
        if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
            cropImageUri?.let { binding.cropImageView.setImageUriAsync(it) }
        }
    }

    /** With no images there is nothing to lose; otherwise the user confirms discarding them. */
    private fun confirmDiscard() {
        if (viewModel.images.value.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.discard_images_title)
            .setMessage(R.string.discard_images_text)
            .setNegativeButton(R.string.no, DismissClickListener())
            .setPositiveButton(R.string.yes, DiscardDialogListener(this))
            .show()
    }
}
