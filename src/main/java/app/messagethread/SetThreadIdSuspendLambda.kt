/*
 * Receives participant states for the members screen and publishes only Success results. Loading
 * or error states leave the current list unchanged.
 */
package app.messagethread

import app.chat.model.Participant
import app.common.UiState
import kotlinx.coroutines.flow.FlowCollector

class ThreadMembersCollector(private val viewModel: MessagesThreadMembersViewModel) :
        FlowCollector<UiState<List<Participant>>> {
    override suspend fun emit(value: UiState<List<Participant>>) {
        if (value is UiState.Success) {
            // Filtering after sorting keeps the order. For example, roles staff, other, student
            // become staff, student, other, with the current user removed.
            viewModel.recipientsMutable.value = value.data.map(viewModel.mapper::toRecipientUI)
                    .sortedWith(compareBy(RecipientRoleSortKey, RecipientFullNameSelector))
                    .filterNot { it.userId == viewModel.currentUserInfo.userId }
        }
    }
}
