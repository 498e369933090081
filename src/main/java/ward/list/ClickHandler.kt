/*
 * Routes a view click to one of several behaviours chosen by the integer kind given at
 * construction, casting owner and payload to the types that kind expects. Kind 0 passes a ward to
 * the adapter's selection callback, 1 opens a document viewer, 2 and 3 write a picked time into a
 * form question, 4 toggles a note, and any other value reveals details on a received message row.
 * Because the casts use `as`, a kind paired with the wrong owner or payload throws
 * ClassCastException when clicked, not when built.
 */
package ward.list

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.google.android.material.timepicker.MaterialTimePicker
import documents.DocumentViewerAction
import app.forms.details.QuestionAdapter
import kotlinx.coroutines.launch
import app.chat.model2.MessageType
import app.messages.ui.MessageThreadAdapter
import app.ui.models.PbisNoteUI
import app.behavior.rewards.NoteItem
import app.behavior.rewards.NoteListAdapter
import app.survey.Question
import ward.WardItem

// Click listener shared by several lists; [kind] selects how [owner] and [payload] are handled.
class ClickHandler(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (owner as WardListAdapter).onWardSelected.invoke(payload as WardItem)
            1 -> (owner as (DocumentViewerAction) -> Unit)
                .invoke(DocumentViewerAction.OpenDocumentViewer(payload as DocumentFile))
            2 -> {
                val timePicker = owner as MaterialTimePicker
                val holder = payload as QuestionAdapter.DateTimeHolder
                val hour = timePicker.hour
                val minute = timePicker.minute
                // The modulo keeps the hour within 0..23, so 23 stays 23 and 24 would become 0,
                // before it is formatted together with the minute.
                val timeText = Question.DateTimeQuestion.TimeFormatter.formatTime(hour % 24, minute)

                // Clears any error shown on the time field, then stores the same formatted text
                // both on the button and as the question's answer.
                holder.binding.secondLayout.error = null
                holder.binding.btnTime.setText(timeText)
                (holder.binding.question as Question.DateTimeQuestion).timeAnswer = timeText
            }
            3 -> {
                val timePicker = owner as MaterialTimePicker
                val holder = payload as QuestionAdapter.TimeHolder
                val hour = timePicker.hour
                val minute = timePicker.minute
                val timeText = Question.DateTimeQuestion.TimeFormatter.formatTime(hour % 24, minute)

                // Same steps as kind 2, but for the time-only holder, which shows the text in an
                // editable input instead of a button.
                holder.binding.inputLayout.error = null
                holder.binding.inputEdit.setText(timeText)
                (holder.binding.question as Question.DateTimeQuestion).timeAnswer = timeText
            }
            4 -> {
                val adapter = owner as NoteListAdapter
                val noteItem = payload as PbisNoteUI
                val item = noteItem.copy(isExpanded = true)
                adapter.viewModel.toggleNoteSelection(NoteItem(item))
            }
            else -> {
                val adapter = owner as MessageThreadAdapter
                val holder = payload as MessageThreadAdapter.ReceivedMessageViewHolder
                // The position is read at click time; a row that is no longer bound reports -1,
                // getOrNull then returns null and the click is ignored.
                val item = adapter.currentList.getOrNull(holder.bindingAdapterPosition) ?: return

                holder.binding.run {
                    // Details open only once: the block is skipped if the timestamp is already
                    // visible, if status is 2, or if the view model reports the resolution type as
                    // not unresolved.
                    if (timestamp.visibility != View.VISIBLE && item.status != 2 &&
                        adapter.viewModel.isUnresolved(item.flagDetails.resolutionType)
                    ) {
                        // The ChangeBounds transition must start before the visibility changes so
                        // the row's change in size is animated.
                        TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())

                        timestamp.visibility = View.VISIBLE

                        broadcastDivider.isVisible = item.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                        // The options button stays hidden only when the message is flagged and its
                        // resolution type is exactly RESOLUTION_TYPE_RESOLVED.
                        if (!item.isFlagged || item.flagDetails.resolutionType != "RESOLUTION_TYPE_RESOLVED") {
                            bOptions.visibility = View.VISIBLE
                        }

                        // Applies pending data-binding changes right away so they fall inside the
                        // transition started above.
                        executePendingBindings()

                        adapter.viewModel.viewModelScope.launch { }
                    }
                }
            }
        }
    }
}
