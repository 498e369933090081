/*
 * Holds the state of an attachments sheet as LiveData: the uploaded attachments, the selected
 * links, the limit flags, the loading state and the message resources the sheet observes.
 * uploadAttachment picks an upload action by the runtime type of the item. Those actions call back
 * into this view model's repository, mapper, folderId and message methods. On success they add to
 * attachments and call updateSelectionFlags. Links go through addLink, which asks updateMaxReached
 * whether the limit of 10 is reached.
 */
package app.attachments4

import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attachments.FileType
import app.attachments.model.CreateAttachmentRequest
import app.attachments6.AttachmentMapper
import app.imageeditor.ImageEdit
import app.injection2.AttachmentsRepository
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils.Companion.isNullOrZero
import app.util.AppUtils.Companion.isPositive
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.sciotovalleyoh.R
import java.io.InputStream
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AttachmentsDialogViewModel(
    val repository: AttachmentsRepository,
    val mapper: AttachmentMapper,
) : BaseNavigationViewModel() {
    /**
     * Starts with no value, and the upload collectors add to it through value?.add. Until a list
     * is set here, successful uploads are not recorded in it.
     */
    val attachments: MutableLiveData<ArrayList<Attachment>> = MutableLiveData()
    val newAttachment: MutableLiveData<Attachment> = MutableLiveData()
    val newAttachmentData: LiveData<Attachment> get() = newAttachment
    private val limitReached: MutableLiveData<Boolean> = MutableLiveData(false)
    val limitReachedData: LiveData<Boolean> get() = limitReached
    private val allImages: MutableLiveData<Boolean> = MutableLiveData(false)
    val allImagesData: LiveData<Boolean> get() = allImages
    private val allDocuments: MutableLiveData<Boolean> = MutableLiveData(false)
    val allDocumentsData: LiveData<Boolean> get() = allDocuments
    /**
     * Starts as an empty list, and addLink changes it in place without reassigning the value.
     * Observers of this LiveData are therefore not notified of an add; selectedLink carries that
     * change.
     */
    val selectedLinks: MutableLiveData<ArrayList<Link2>> = MutableLiveData(ArrayList())
    private val selectedLink: MutableLiveData<Link2> = MutableLiveData()
    val selectedLinkData: LiveData<Link2> get() = selectedLink
    private val maxReached: MutableLiveData<Boolean> = MutableLiveData(false)
    val maxReachedData: LiveData<Boolean> get() = maxReached
    val folderId: MutableLiveData<String> = MutableLiveData()
    private val errorMessageRes: MutableLiveData<Int> = MutableLiveData()
    val errorMessageResData: LiveData<Int> get() = errorMessageRes
    private val successMessageRes: MutableLiveData<Int> = MutableLiveData()
    val successMessageResData: LiveData<Int> get() = successMessageRes
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadingData: LiveData<Boolean> get() = loading
    val hasSelection: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasSelectionData: LiveData<Boolean> get() = hasSelection
    val canAttach: MutableLiveData<Boolean> = MutableLiveData(true)
    val canAttachData: LiveData<Boolean> get() = canAttach
    val hasPhotos: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasPhotosData: LiveData<Boolean> get() = hasPhotos
    val closeEvent: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Expected number of images. A positive value turns on the allImages check in
     * updateSelectionFlags. With documentCount also at zero, the check switches to the 10-item
     * limit instead.
     */
    var imageCount = 0
    var documentCount = 0

    // The dialog sets the expected counts under these names.
    var imagesLimit: Int
        get() = imageCount
        set(value) {
            // Writes straight through to imageCount, so imagesLimit and imageCount always hold the
            // same value. documentsLimit mirrors documentCount the same way.
            imageCount = value
        }
    var documentsLimit: Int
        get() = documentCount
        set(value) {
            documentCount = value
        }

    /** Whether no more images, documents or links can be added (the sheet disables their actions). */
    val imagesMaxReached: MutableLiveData<Boolean> = MutableLiveData(false)
    val documentsMaxReached: MutableLiveData<Boolean> = MutableLiveData(false)
    val linksMaxReached: MutableLiveData<Boolean> = MutableLiveData(false)

    /** A failure text for the sheet's status line (the shared error observers show it). */
    val claimRewardFailed: MutableLiveData<String> = MutableLiveData()

    /** How many attachments and links are selected, shown on the sheet. */
    val selectionCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Counts a null list as 0, so 3 attachments and 2 links give 5. The value changes only when
     * this method is called.
     */
    fun updateCountMessage() {
        selectionCount.value = (attachments.value?.size ?: 0) + (selectedLinks.value?.size ?: 0)
    }

    /**
     * Uses postValue, so the upload collectors can call it from any thread. Loading is cleared
     * before the error resource is posted; showSuccess follows the same order.
     */
    fun showError() {
        loading.postValue(false)
        errorMessageRes.postValue(R.string.error_message)
    }

    fun showSuccess() {
        loading.postValue(false)
        successMessageRes.postValue(R.string.success_message)
    }

    /**
     * Takes the text after the last dot, so "scan.pdf" gives "pdf". A name with no dot gives the
     * whole name, because lastIndexOf returns -1. An extension unknown to MimeTypeMap falls back
     * to application/octet-stream.
     */
    fun getMimeType(fileName: String): String {
        val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return mimeType ?: "application/octet-stream"
    }

    /**
     * Adds only while fewer than 10 links are selected. The second updateMaxReached call refreshes
     * maxReached after the add. With 9 links, the 10th is added and the flag turns true; an 11th
     * is then dropped.
     */
    fun addLink(link: Link2) {
        if (!updateMaxReached(selectedLinks.value)) {

            selectedLinks.value?.add(link)
            selectedLink.value = link
            hasSelection.value = true
        }

        updateMaxReached(selectedLinks.value)
    }

    /**
     * Dispatches on the runtime type of attachment, and any other type does nothing. Only the
     * photo and document actions receive inputStream and saveDirectory.
     */
    fun uploadAttachment(
        inputStream: InputStream?,
        saveDirectory: String?,
        attachment: Any,
        fileName: String
    ) {
        when (attachment) {
            is ImageEdit -> {
                val description = attachment.imageDescription
                // A missing folderId becomes an empty string rather than stopping the upload.
                val folder = folderId.value ?: ""
                val params = CreateAttachmentRequest(fileName, getMimeType(fileName), description)

                // The photo path subscribes to the repository flow here and passes each emitted
                // state to CreatePhotoAttachment.run in viewModelScope. The video and document
                // actions collect their flows themselves inside a launched coroutine.
                val flow = repository.uploadAttachment(folder, params)
                val action = CreatePhotoAttachment(
                    this,
                    inputStream,
                    fileName,
                    saveDirectory
                )
                flow.onEach { action.run(it) }.launchIn(viewModelScope)
            }

            is VideoAttachment -> {
                viewModelScope.launch {
                    val action = CreateVideoAttachment(this@AttachmentsDialogViewModel, fileName)
                    action.run()
                }
            }

            is DocumentAttachment -> {
                viewModelScope.launch {
                    val action = CreateDocumentAttachment(
                        this@AttachmentsDialogViewModel,
                        inputStream,
                        fileName,
                        saveDirectory
                    )
                    action.run()
                }
            }
        }
    }

    /**
     * Each check runs only when isPositive holds for its expected count. allImages is true when
     * exactly imageCount items classify as FileType.IMAGE; allDocuments is true when exactly
     * documentCount items are neither image nor video. A null list makes the checked flags false.
     * For example, imageCount 2 with [image, pdf, image] gives allImages true.
     */
    fun updateSelectionFlags(items: ArrayList<Attachment>?) {
        if (imageCount.isPositive()) {
            val isAllImages = items?.let {
                it.filter {
                    FileType.fromAlias(it.mime_type) == FileType.IMAGE
                }.size == imageCount
            } ?: false

            allImages.value = isAllImages
        }
        if (documentCount.isPositive()) {
            val areAllDocuments = items?.let {
                it.filter {
                    when (FileType.fromAlias(it.mime_type)) {
                        FileType.IMAGE -> false
                        FileType.VIDEO -> false
                        else -> true
                    }
                }.size == documentCount
            } ?: false

            allDocuments.value = areAllDocuments
        }

        // The general limit applies only when neither count is set. limitReached then becomes true
        // at 10 or more items.
        if (imageCount.isNullOrZero() && documentCount.isNullOrZero()) {
            val maxReached = (items?.size ?: 0) >= 10
            limitReached.value = maxReached
        }
    }

    /**
     * Counts a null list as 0. It sets maxReached and returns the same flag, which is true at 10
     * or more links.
     */
    fun updateMaxReached(items: ArrayList<Link2>?): Boolean {
        val maxReached = (items?.size ?: 0) >= 10

        return if (!maxReached) {
            this@AttachmentsDialogViewModel.maxReached.value = false
            false
        } else {
            this@AttachmentsDialogViewModel.maxReached.value = true
            true
        }
    }
}
