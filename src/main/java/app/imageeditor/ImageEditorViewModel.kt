/*
 * Holds the image editor's list of ImageEdit items and which one is selected, as LiveData that
 * screens observe. selectImage clears every selected flag, marks the matching item and publishes
 * its position. removeImage and applyPhotoFile change the list and then reselect an image, and
 * applyPhotoFile ends by calling selectImage. Some updates use setValue and take effect at once,
 * while others use postValue and reach observers later, so values read right after a call can
 * still be old.
 */
package app.imageeditor

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils.Companion.booleanValueOrFalse
import app.util.AppUtils.Companion.intValueOrZero
import java.io.File

internal class ImageEditorViewModel : BaseNavigationViewModel() {
    private val mutableImages: MutableLiveData<ArrayList<ImageEdit>> =
        MutableLiveData<ArrayList<ImageEdit>>()
    /**
     * The getter hands out the same mutable object, so callers can set values on it directly.
     */
    val images: MutableLiveData<ArrayList<ImageEdit>>
        get() = mutableImages

    private val mutableSelectedImage: MutableLiveData<ImageEdit?> =
        MutableLiveData<ImageEdit?>()
    val selectedImage: MutableLiveData<ImageEdit?>
        get() = mutableSelectedImage

    private val mutablePosition: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val position: MutableLiveData<Int?>
        get() = mutablePosition

    private val mutableSelectedIndex: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val selectedIndex: MutableLiveData<Int?>
        get() = mutableSelectedIndex

    private val mutableCurrentImage: MutableLiveData<ImageEdit?> =
        MutableLiveData<ImageEdit?>()
    val currentImage: MutableLiveData<ImageEdit?>
        get() = mutableCurrentImage

    /**
     * Unlike the other backing fields this one is public, because ActionCallback sets it when
     * cropping starts.
     */
    val mutableHasSelection: MutableLiveData<Boolean?> =
        MutableLiveData<Boolean?>()
    val hasSelection: MutableLiveData<Boolean?>
        get() = mutableHasSelection

    private val mutableHasChanges: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val hasChanges: MutableLiveData<Boolean?>
        get() = mutableHasChanges

    private val mutableIsSaving: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val isSaving: MutableLiveData<Boolean?>
        get() = mutableIsSaving

    private val mutableAllowAction: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val allowAction: MutableLiveData<Boolean?>
        get() = mutableAllowAction

    /**
     * Example: with [A, B, C], removeImage(1) leaves [A, C], selects A at index 0 and sets
     * allowAction to true. Removing the last item leaves allowAction false.
     */
    fun removeImage(i: Int) {

        if (booleanValueOrFalse(mutableImages.value?.isNotEmpty())) {
            mutableImages.value?.removeAt(i)
            mutableImages.postValue(images.value)
        }
        if (booleanValueOrFalse(mutableImages.value?.isNotEmpty())) {
            // Only the first item whose selected flag is set gets cleared before the first item is
            // marked.
            mutableImages.value
                ?.firstOrNull { item -> return@firstOrNull item.selected }?.selected = false
            mutableImages.value?.get(0)?.selected = (true)
            mutableSelectedIndex.value = 0
            mutableCurrentImage.value = mutableImages.value?.get(0)
            mutableImages.postValue(images.value)
            mutableAllowAction.value = true
        } else {
            mutableAllowAction.value = false
        }

    }

    fun applyPhotoFile(photoURI: Uri, photoFile: File) {
        var image =
            mutableImages.value?.get(intValueOrZero(mutableSelectedIndex.value))
        image?.uri = (photoURI)
        image?.imageDescription = (
                mutableCurrentImage.value?.imageDescription ?: "")
        image?.imageFile = (photoFile)
        // Clearing the web URL leaves the new file as the image's only source.
        image?.imageWebUrl = ("")

        image?.position = intValueOrZero(mutableSelectedIndex.value)


        if (image != null) {
            mutableImages.value?.set(intValueOrZero(mutableSelectedIndex.value), image)
        }
        // setValue notifies observers here, before selectImage runs.
        mutableImages.value = images.value
        selectImage(mutableImages.value?.get(intValueOrZero(mutableSelectedIndex.value)))

    }


    fun selectImage(imageEdit: ImageEdit?) {


        mutableCurrentImage.value = imageEdit
        mutableImages.value?.filter { item -> item.selected }?.forEach {
                item -> item.selected = false
        }
        var temp =
            mutableImages.value
                ?.firstOrNull { f -> return@firstOrNull f.getImagePath() == imageEdit?.getImagePath() && f.position == imageEdit?.position }
        temp?.selected = true
        temp =
            mutableImages.value
                ?.firstOrNull { f -> return@firstOrNull f.getImagePath() == imageEdit?.getImagePath() && f.selected }
        // The value is posted, so selectedIndex.value keeps its old value until the main thread
        // runs. It is null when no item matched.
        mutableSelectedIndex.postValue(temp?.position)
        mutableSelectedImage.value = imageEdit
        mutableImages.postValue(images.value)
    }
}
