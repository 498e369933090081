package documents.list

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.behavior.rewards.NoteItem
import app.behavior.rewards.NoteListAdapter
import app.forms.details.QuestionAdapter
import app.messages.ui.MessageThreadAdapter
import app.ui.models.PbisNoteUI
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * Click listener shared by three lists; [kind] selects how [owner] and [payload] are read:
 * 1 shows a form's date picker (owner MaterialDatePicker, payload QuestionAdapter.DateTimeHolder),
 * 2 expands a behaviour note (owner NoteListAdapter, payload PbisNoteUI),
 * 3 opens a thread message's options (owner MessageThreadAdapter, payload MessageUI).
 * A wrong pairing of kind with arguments throws ClassCastException on click.
 */
class DocumentClickDispatcher(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val picker = owner as MaterialDatePicker<*>
                val holder = payload as QuestionAdapter.DateTimeHolder
                // The holder's context must be a FragmentActivity to reach its fragment manager.
                picker.show((holder.binding.root.context as FragmentActivity).supportFragmentManager, null)
            }
            2 -> {
                val adapter = owner as NoteListAdapter
                val note = payload as PbisNoteUI
                adapter.viewModel.toggleNoteSelection(NoteItem(note.copy(isExpanded = !note.isExpanded)))
            }
            else -> {
                val adapter = owner as MessageThreadAdapter
                adapter.onMessageOptionsClicked(payload as MessageUI)
            }
        }
    }
}
