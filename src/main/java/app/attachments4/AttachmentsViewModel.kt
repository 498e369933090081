package app.attachments4

import androidx.lifecycle.MutableLiveData
import app.attachments.AttachmentUI
import app.tracking.BaseNavigationViewModel

class AttachmentsViewModel : BaseNavigationViewModel() {
    /**
     * selectedAttachment refers to this same object, so writes through either name reach the same
     * observers.
     */
    val mutableSelectedAttachment = MutableLiveData<AttachmentUI>()
    val selectedAttachment = mutableSelectedAttachment
    val attachments = MutableLiveData<List<AttachmentUI>>()

    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
}
