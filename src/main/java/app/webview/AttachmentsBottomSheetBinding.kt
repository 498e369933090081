package app.webview

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.attachments4.AttachmentsDialogViewModel
import com.branelor.sciotovalleyoh.BR
import com.branelor.sciotovalleyoh.R

/**
 * Binds attachments_bottom_sheet, the attachment picker sheet: its actions (camera, gallery,
 * video, document, link, Google Drive link), the attach and cancel buttons, the progress and the
 * count of selected items. From the view model: the image actions are disabled once imagesMaxReached, the
 * video and document actions once documentsMaxReached, the link actions once linksMaxReached; the
 * link actions are hidden while canAttach (the sheet's hide-links flag) is set, and the video
 * action shows only while hasPhotos (the show-video flag) is set.
 */
class AttachmentsBottomSheetBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewDataBinding(component, view, 6) {
    val actionPickCameraImage: View = os[1] as View
    val actionPickVideos: View = os[2] as View
    val actionPickDocuments: View = os[3] as View
    val viewImages: View = os[4] as View
    val viewDocuments: View = os[5] as View
    val viewLinks: View = os[6] as View
    val actionButton: View = os[7] as View
    val progress: ProgressBar = os[8] as ProgressBar
    val countText: TextView = os[9] as TextView
    val cancelButton: View = os[10] as View

    // The sheet's views under the names the shared observers read them by (they lock the actions
    // while an upload runs).
    val cameraButton: View get() = actionPickCameraImage
    val galleryButton: View get() = actionPickVideos
    val fileButton: View get() = viewImages
    val linkButton: View get() = viewDocuments
    val submitButton: View get() = actionButton
    val statusText: TextView get() = countText
    val firstOption: View get() = actionPickCameraImage
    val secondOption: View get() = actionPickVideos
    val thirdOption: View get() = actionPickDocuments
    val fourthOption: View get() = viewImages
    val primaryButton: View get() = actionButton
    val secondaryButton: View get() = cancelButton
    val claimRewardFailedText: TextView get() = countText

    /** Bits 1 to 0x20: the observed values; 0x40: viewModel; 0x80: full rebind. */
    private var dirtyFlags = -1L

    var viewModel: AttachmentsDialogViewModel? = null
        set(value) {
            field = value
            synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
            notifyPropertyChanged(BR.viewModel)
            requestRebind()
        }

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds))

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR.viewModel) {
            viewModel = value as AttachmentsDialogViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        if (localFieldId !in 0..5) return false
        synchronized(this) { dirtyFlags = dirtyFlags or (1L shl localFieldId) }
        return true
    }

    override fun executeBindings() {
        synchronized(this) { dirtyFlags = 0L }
        val vm = viewModel
        val imagesMax = observed(0, vm?.imagesMaxReached)
        val documentsMax = observed(1, vm?.documentsMaxReached)
        val linksMax = observed(2, vm?.linksMaxReached)
        val hideLinks = observed(3, vm?.canAttach)
        val showVideo = observed(4, vm?.hasPhotos)
        updateLiveDataRegistration(5, vm?.selectionCount)
        val count = vm?.selectionCount?.value ?: 0

        actionPickCameraImage.isEnabled = !imagesMax
        actionPickVideos.isEnabled = !imagesMax
        actionPickDocuments.isEnabled = !documentsMax
        actionPickDocuments.visibility = if (showVideo) View.VISIBLE else View.GONE
        viewImages.isEnabled = !documentsMax
        viewDocuments.isEnabled = !linksMax
        viewLinks.isEnabled = !linksMax
        viewDocuments.visibility = if (hideLinks) View.GONE else View.VISIBLE
        viewLinks.visibility = if (hideLinks) View.GONE else View.VISIBLE
        countText.text = if (count > 0) root.context.getString(R.string.attachments_selected_count, count) else ""
    }

    /** Observes [data] in slot [localFieldId] and returns its value (false when unset). */
    private fun observed(localFieldId: Int, data: LiveData<Boolean>?): Boolean {
        updateLiveDataRegistration(localFieldId, data)
        return data?.value ?: false
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x80L }
        requestRebind()
    }

    init {
        (os[0] as View).tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.actionPickCameraImage, 1)
            put(R.id.actionPickVideos, 2)
            put(R.id.actionPickDocuments, 3)
            put(R.id.viewImages, 4)
            put(R.id.viewDocuments, 5)
            put(R.id.viewLinks, 6)
            put(R.id.actionButton, 7)
            put(R.id.progress, 8)
            put(R.id.countText, 9)
            put(R.id.cancelButton, 10)
        }

        /** Inflates attachments_bottom_sheet and binds it here, so no data binding mapper needs to know it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AttachmentsBottomSheetBinding =
            AttachmentsBottomSheetBinding(inflater.inflate(R.layout.attachments_bottom_sheet, null as ViewGroup?, false), null)
    }
}
