package app.attachments4

import androidx.lifecycle.o0_2
import app.attachments.AttachmentUI
import app.tracking.BaseNavigationViewModel

class AttachmentsViewModel : BaseNavigationViewModel() {
    /**
     * selectedAttachment refers to this same object, so writes through either name reach the same
     * observers.
     */
    val mutableSelectedAttachment = o0_2<AttachmentUI>()
    val selectedAttachment = mutableSelectedAttachment
    val attachments = o0_2<List<AttachmentUI>>()

    val isLoading = o0_2<Boolean>()
    val isRefreshing = o0_2<Boolean>()
}
