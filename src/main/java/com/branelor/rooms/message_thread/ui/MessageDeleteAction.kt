/*
 * A no-argument callable that, when invoked, asks the fragment's current view model to resend the
 * message it was built with.
 */
package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI

class MessageDeleteAction(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI
) : () -> Unit {
    override fun invoke() {
        val clickedMessage = message
        val messagesThreadViewModel = fragment.viewModel
        messagesThreadViewModel.resendMessage(clickedMessage)
    }

}
