/*
 * Translates a selected message and forwards each translated result as an UpdateMessage effect on
 * the view model's action channel.
 */
package app.messagethread

import app.chat.thread.TranslateMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.messagethread.MessagesThreadViewModel.Action
import app.messagethread.MessagesThreadViewModel.Effect
import java.util.Locale

/**
 * Translate a message that is currently shown into the current device locale.
 */
suspend fun MessagesThreadViewModel.handleAction(action: Action) =
    with(action as Action.SelectAction) {
        // The action must be a SelectAction or the cast throws; the target is the device's default
        // language code, read once per call.
        TranslateMessage(messagesRepository, id, Locale.getDefault().language)()
            .collectLatest { response ->
                withContext(Dispatchers.Main) {
                    // collectLatest drops this emit if a newer response arrives first; a missing
                    // response or content is sent as an empty string.
                    actionChannel.emit(
                        Effect.UpdateMessage(
                            id,
                            response.data?.content.orEmpty()
                        )
                    )
                }
            }
    }
