package app.imageeditor

import android.net.Uri
import androidx.lifecycle.o0_2
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils.booleanValueOrFalse
import app.util.AppUtils.intValueOrZero
import java.io.File

internal class ImageEditorViewModel : BaseNavigationViewModel() {
    private val mutableImages: o0_2<ArrayList<ImageEdit>> =
        o0_2<ArrayList<ImageEdit>>()
    val images: o0_2<ArrayList<ImageEdit>>
        get() = mutableImages

    private val mutableSelectedImage: o0_2<ImageEdit?> =
        o0_2<ImageEdit?>()
    val selectedImage: o0_2<ImageEdit?>
        get() = mutableSelectedImage

    private val mutablePosition: o0_2<Int?> = o0_2<Int?>()
    val position: o0_2<Int?>
        get() = mutablePosition

    private val mutableSelectedIndex: o0_2<Int?> = o0_2<Int?>()
    val selectedIndex: o0_2<Int?>
        get() = mutableSelectedIndex

    private val mutableCurrentImage: o0_2<ImageEdit?> =
        o0_2<ImageEdit?>()
    val currentImage: o0_2<ImageEdit?>
        get() = mutableCurrentImage

    val mutableHasSelection: o0_2<Boolean?> =
        o0_2<Boolean?>()
    val hasSelection: o0_2<Boolean?>
        get() = mutableHasSelection

    private val mutableHasChanges: o0_2<Boolean?> = o0_2<Boolean?>()
    val hasChanges: o0_2<Boolean?>
        get() = mutableHasChanges

    private val mutableIsSaving: o0_2<Boolean?> = o0_2<Boolean?>()
    val isSaving: o0_2<Boolean?>
        get() = mutableIsSaving

    private val mutableAllowAction: o0_2<Boolean?> = o0_2<Boolean?>()
    val allowAction: o0_2<Boolean?>
        get() = mutableAllowAction

    fun removeImage(i: Int) {

        // The empty check guards removeAt; an out-of-range index still throws.
        if (booleanValueOrFalse(mutableImages.d()?.isNotEmpty())) {
            mutableImages.d()?.removeAt(i)
            // The same list is posted again so observers see the in-place removal.
            mutableImages.i(images.d())
        }
        // After a removal the first image becomes the selection, so the index can never point past
        // the shortened list.
        if (booleanValueOrFalse(mutableImages.d()?.isNotEmpty())) {
            mutableImages.d()
                ?.firstOrNull { item -> return@firstOrNull item.selected }?.selected = false
            mutableImages.d()?.get(0)?.selected = (true)
            mutableSelectedIndex.k(0)
            mutableCurrentImage.k(mutableImages.d()?.get(0))
            mutableImages.i(images.d())
            mutableAllowAction.k(true)
        } else {
            // With no images left, actions on the selection are turned off.
            mutableAllowAction.k(false)
        }

    }

    fun applyPhotoFile(photoURI: Uri, photoFile: File) {
        // A missing selected index falls back to the first image.
        var image =
            mutableImages.d()?.get(intValueOrZero(mutableSelectedIndex.d()))
        image?.uri = (photoURI)
        image?.imageDescription = (
                mutableCurrentImage.d()?.imageDescription ?: "")
        image?.imageFile = (photoFile)
        // The web URL is cleared so the new local file is what every row and path check uses.
        image?.imageWebUrl = ("")

        image?.position = intValueOrZero(mutableSelectedIndex.d())


        if (image != null) {
            mutableImages.d()?.set(intValueOrZero(mutableSelectedIndex.d()), image)
        }
        mutableImages.k(images.d())
        selectImage(mutableImages.d()?.get(intValueOrZero(mutableSelectedIndex.d())))

    }


    fun selectImage(imageEdit: ImageEdit?) {


        mutableCurrentImage.k(imageEdit)

        // All flags are cleared first so at most one image is selected afterwards.
        mutableImages.d()?.filter { item -> item.selected }?.forEach {
                item -> item.selected = false
        }
        var temp =
            mutableImages.d()
                ?.firstOrNull { f -> return@firstOrNull f.getImagePath() == imageEdit?.getImagePath() && f.position == imageEdit?.position }
        temp?.selected = true
        temp =
            mutableImages.d()
                ?.firstOrNull { f -> return@firstOrNull f.getImagePath() == imageEdit?.getImagePath() && f.selected }
        // The selected index is taken from the match, and becomes null when nothing matches.
        mutableSelectedIndex.i(temp?.position)
        mutableSelectedImage.k(imageEdit)
        mutableImages.i(images.d())




    }
}
