/*
 * Observer that picks its behaviour by a type code. Code 0 treats target as the forms
 * MediatorLiveData and bonus as SectionsViewModel, and publishes a state with forms always null.
 * Any other code treats target as the thread fragment, bonus as its layout manager, and the
 * emitted value as the message list.
 */
package app.ui.sections

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MessageThreadBinding
import app.messages.ui.MessageThreadAdapter
import app.paging.ListState
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.models.MessageUI

class MessagesObserver(
    private val type: Int,
    private val target: Any,
    private val bonus: Any
): Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(type){
            0 -> {
                val liveData = target as MediatorLiveData<SchoolFormsState?>
                val viewModel = bonus as SectionsViewModel
                val hasForms = viewModel.schoolHasFormsLiveData.value
                val school = viewModel.currentSchoolLiveData.value
                liveData.value = when {
                    // Either value missing publishes null instead of a partial state.
                    school == null || hasForms == null -> null

                    else -> SchoolFormsState(
                        currentSchool = school,
                        hasForms = hasForms,
                        forms = null
                    )
                }
            }
            else -> {
                val fragment = target as MessagesThreadFragment
                val layoutManager = bonus as LinearLayoutManager
                val list = it as ListState<MessageUI>

                val threadAdapter = fragment.messagesThreadAdapter as MessageThreadAdapter
                // The new message list goes to the fragment's thread adapter before the scroll
                // check below.
                threadAdapter.submitList(list)

                // Near the top means a first fully visible position of 3 or less. The list then
                // jumps to position 0 so new entries stay in view. When no item is fully visible
                // the position is RecyclerView.NO_POSITION, which is -1, so it also scrolls.
                val positionOfVisibleChild = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (positionOfVisibleChild <= 3) {
                    val binding =
                        fragment.binding as MessageThreadBinding
                    binding.attachmentsList.scrollToPosition(0)
                }
            }

        }
    }
}
