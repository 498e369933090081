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

    /** The previous attachment (the viewer's previous button, shown while isLoading). */
    fun onAttachmentAction() = select(-1)

    /** The next attachment (the viewer's next button, shown while isRefreshing). */
    fun onToolbarAction() = select(1)

    /** Moves the selection by [step]; isLoading and isRefreshing then tell whether there is a previous and a next one. */
    private fun select(step: Int) {
        val list = attachments.value ?: return
        val position = (list.indexOf(selectedAttachment.value) + step).takeIf { it in list.indices } ?: return
        mutableSelectedAttachment.value = list[position]
        isLoading.value = position > 0
        isRefreshing.value = position < list.size - 1
    }
}
