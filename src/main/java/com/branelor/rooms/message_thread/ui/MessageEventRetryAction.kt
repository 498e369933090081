/*
 * A no-argument callable that takes the message out of its stored effect and passes it to the
 * fragment view model's deleteMessage.
 */
package com.branelor.rooms.message_thread.ui

import app.messagethread.MessagesThreadViewModel

class MessageEventRetryAction(private val fragment: MessagesThreadFragment,
                              private val effect: MessagesThreadViewModel.Effect) : () -> Unit {
    override fun invoke() {
        val messagesThreadViewModel = fragment.viewModel
        // The cast throws ClassCastException if the effect is any Effect other than ResendMessage.
        val clickedMessage = (effect as MessagesThreadViewModel.Effect.ResendMessage).message
        messagesThreadViewModel.deleteMessage(clickedMessage)
    }
}
