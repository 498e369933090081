/*
 * Invoking it posts an Event wrapping the chat_max_images string to threadsState.
 */
package app.messagethread

import app.common.Event
import com.branelor.sciotovalleyoh.R

class AddImageAttachmentAction(private val viewModel: MessagesThreadViewModel) {

    operator fun invoke() {
        viewModel.threadsState.value = Event(R.string.chat_max_images)
    }
}
