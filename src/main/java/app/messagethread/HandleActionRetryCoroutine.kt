package app.messagethread

import app.messagethread.MessagesThreadViewModel.Action
import app.messagethread.MessagesThreadViewModel.Effect

/**
 * Emits an [Effect.EditMessage] with the message of the resend action, so that it can be
 * edited before it is sent again.
 */

suspend fun MessagesThreadViewModel.handleActionRetry(action: Action) =
    with(action as Action.ResendAction) {
        // The cast throws if any other action type is passed in.
        actionChannel.emit(Effect.EditMessage(message))
    }
