/*
 * Shows the send-failure banner by setting threadsState to an Event that wraps the error text
 * resource.
 */
package app.messagethread

import app.common.Event
import com.branelor.sciotovalleyoh.R

internal fun MessagesThreadViewModel.showMessageFailedToSendErrorBanner() {
    threadsState.value =
        Event(R.string.error_banner_content)
}
