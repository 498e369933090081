/*
 * Receives activity results and toolbar menu clicks, and routes each one by the integer kind to
 * the object held in target, cast to the type that branch expects. Kind 0 handles a permission
 * answer for the main activity and wipes the signed-in session and class selection. Kind 3, and
 * every other kind, write a chosen attachment to a document URI for one of two message-thread
 * fragments. Menu clicks ignore kind and always treat target as the athletics fragment.
 */
package app.main.listeners

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.classes.ClassesRepository
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.sciotovalleyoh.R
import app.messagethread.AttachmentDownloadCallback
import app.messagethread.AttachmentDownloadCallback2 as ThreadAttachmentDownloadCallback
import util.booleanValueOrFalse
import app.util.AppUtils
import utils.showMessage

/**
 * One instance serves one kind; pairing a kind with a target of another type fails with
 * ClassCastException at the first cast.
 */
class ActivityCallbacks(
    val kind: Int,
    val target: Any,
) : ActivityResultCallback<Any?>, Toolbar.OnMenuItemClickListener {

    override fun onActivityResult(value: Any?) {
        when (kind) {
            // MainActivity permission result
            0 -> {
                val activity = target as com.branelor.app.main.activity.MainActivity
                val isGranted = value as Boolean
                if (isGranted) {
                    val authenticated = booleanValueOrFalse(
                        activity.mainViewModel.loginState.value?.data
                    )
                    // Nothing changes when the permission is denied or the login data does not
                    // read true.
                    if (authenticated) {
                        // Resets the session and the cached class data
                        val viewModel = activity.mainViewModel
                        // Clears the session in the view model's scope, then resets the selected
                        // class, class list, interceptor ids and cache, so no class or ward id
                        // from the old session is left in the repository or interceptor.
                        viewModel.authRepository.clearSession(viewModel.viewModelScope)
                        val classesRepository = viewModel.classesRepository
                        classesRepository.selectedClass.value = ClassesRepository.emptyState
                        classesRepository.classList.value = emptyList()
                        val interceptor = classesRepository.interceptor
                        interceptor.wardId = null
                        interceptor.classId = null
                        viewModel.cache.clear()
                    }
                }
            }
            // MessagesThreadAttachmentsFragment — create document result
            3 -> {
                val fragment = target as MessagesThreadAttachmentsFragment
                val result = value as ActivityResult?
                if ((result != null) && (result.resultCode == Activity.RESULT_OK)) {
                    // A successful result that lacks an intent or a URI runs neither the download
                    // nor the cancel branch.
                    result.data?.let { intent ->
                        intent.data?.let { uri ->
                            fragment.attachmentDownloader.download(
                                fragment.pendingAttachmentName,
                                fragment.requireContext().contentResolver.openFileDescriptor(uri, "w"),
                                AttachmentDownloadCallback(fragment),
                            )
                        }
                    }
                } else {
                    // A cancelled, failed or null result tells the adapter to stop the pending
                    // attachment's download.
                    fragment.attachmentsAdapter.cancelDownload(fragment.pendingAttachmentName)
                }
            }
            // MessagesThreadFragment — create document result
            else -> {
                val fragment = target as MessagesThreadFragment
                val result = value as ActivityResult?
                if ((result != null) && (result.resultCode == Activity.RESULT_OK)) {
                    result.data?.let { intent ->
                        intent.data?.let { uri ->
                            fragment.attachmentDownloader.download(
                                fragment.pendingAttachmentName,
                                fragment.requireContext().contentResolver.openFileDescriptor(uri, "w"),
                                ThreadAttachmentDownloadCallback(fragment),
                            )
                        }
                    }
                } else {
                    // This fragment shows the error message on its root view instead of cancelling
                    // in an adapter.
                    AppUtils.showMessage(fragment.binding.root, R.string.error_message, true)
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as AthleticsFragment
        if (item.itemId == R.id.athletics_menu_calendar) {
            val viewModel = fragment.athleticsViewModel
            // Flips the first flag of the calendar state and sets the second to true; a null state
            // stays null.
            viewModel.mutableCalendarState.value =
                viewModel.calendarState.value?.let { Pair(!it.first, true) }
        }
        // Returns true for every item, so each click counts as handled even when it is not the
        // calendar item.
        return true
    }
}
