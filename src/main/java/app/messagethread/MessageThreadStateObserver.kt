/*
 * Observes either the thread mode or a background work's state, as picked by mode. Mode 0 fills
 * the header and participant label for an existing thread and adds the attachments menu; in every
 * other thread mode it clears the toolbar menu. Any other mode expects WorkInfo values and, when
 * the work has failed, emits the failed-to-send banner effect.
 */
package app.messagethread

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import app.binding.MessageThreadBinding
import app.util.AppUtils
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.launch

class MessageThreadStateObserver(
    private val fragment: MessagesThreadFragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // The label uses participantRole as a string resource id when it is above 0, and
                // falls back to student_type otherwise.
                val mode = value as MessagesThreadViewModel.ThreadMode?
                if (mode == MessagesThreadViewModel.ThreadMode.ExistingThread) {
                    (fragment.binding as MessageThreadBinding).chatHeader.text =
                        fragment.viewModel.selectedThread.value?.threadName()
                    (fragment.binding as MessageThreadBinding).emptyText.text =
                        (fragment.viewModel.selectedThread.value?.participantRole()
                            ?.takeIf { it > 0 }
                            ?: R.string.student_type).let { fragment.resources.getText(it).toString() }
                            .let { global ->
                                val currentParticipants =
                                    fragment.viewModel.selectedThread.value?.wards?.split(",")
                                // For guardians with more than two wards, only two are listed plus
                                // a count: wards "A,B,C,D" give "A, B, +2"; fewer wards or another
                                // role show the role label alone.
                                if (global == fragment.getString(R.string.guardian_type) &&
                                    AppUtils.intValueOrZero(currentParticipants?.size) > 2
                                ) {
                                    // subList(0, 2) stays in range because the check above ensures
                                    // at least three entries; the copy is mutable so the count can
                                    // be appended.
                                    val firstParticipants =
                                        currentParticipants?.subList(0, 2)?.toMutableList()
                                    firstParticipants?.add(
                                        "+${
                                            AppUtils.intValueOrZero(currentParticipants?.size) - 2
                                        }"
                                    )
                                    (firstParticipants ?: emptyList()).joinToString()
                                } else {
                                    global
                                }
                            }
                    (fragment.binding as MessageThreadBinding).toolbar.inflateMenu(R.menu.messages_attachments_menu)
                    (fragment.binding as MessageThreadBinding).toolbar.menu.findItem(
                        R.id.attachments_menu
                    ).setOnMenuItemClickListener(ThreadMenuItemClickListener(fragment))
                } else
                    (fragment.binding as MessageThreadBinding).toolbar.menu.clear()
            }

            else -> {
                // In this mode the observer must be attached only to WorkInfo sources, or the cast
                // throws.
                val workInfo = value as WorkInfo
                if (workInfo.state == WorkInfo.State.FAILED) {
                    val viewModel = fragment.viewModel
                    // emit suspends, so it runs in a coroutine in the view model's scope; states
                    // other than FAILED are ignored.
                    viewModel.viewModelScope.launch {
                        viewModel.actionChannel.emit(MessagesThreadViewModel.Effect.ShowFailedToSendBanner)
                    }
                }
            }
        }
    }
}
