/*
 * Maps the ThreadState given at invocation to a view model action for the stored message: Loading
 * selects, Idle copies, Done resends and Failed deletes.
 */
package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.messagethread.MessagesThreadViewModel
import app.messagethread.ThreadState

class MessageOptionSelectionHandler(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI
) : (ThreadState) -> Unit {

    override fun invoke(option: ThreadState) {
        // Any other state falls into the empty else branch and dispatches nothing.
        when (option) {
            ThreadState.Loading -> {
                // Only the message id is sent here, while the other three actions carry the whole
                // message.
                fragment.viewModel
                    .handleAction((MessagesThreadViewModel.Action.SelectAction(message.id)))
            }
            ThreadState.Idle -> {
                fragment.viewModel
                    .handleAction(MessagesThreadViewModel.Action.CopyAction(message))
            }
            ThreadState.Done -> {
                fragment.viewModel
                    .handleAction(MessagesThreadViewModel.Action.ResendAction(message))
            }
            ThreadState.Failed -> {
                fragment.viewModel
                    .handleAction(MessagesThreadViewModel.Action.DeleteAction(message))
            }
            else -> {}
        }
    }

}
