/*
 * Wraps ChatApi.getMessages with default filter and update values, so callers pass only a thread
 * id and page token. Passing null for updateLastMessageReadAt drops that query.
 */
package chat.api

import app.chat.dto.ChatThreadMessagesDTO
import retrofit2.Response

object ChatUtils {

    suspend fun fetchMessagesWithDefaults(
        api: ChatApi,
        chatThreadId: String,
        nextPageToken: String,
        filter: String = "MESSAGES_FILTER_UNSPECIFIED",
        updateLastMessageReadAt: String? = "UPDATE_LAST_MESSAGE_READ_AT"
    ): Response<ChatThreadMessagesDTO> {
        return api.getMessages(
            chatThreadId = chatThreadId,
            nextPageToken = nextPageToken,
            filter = filter,
            update = updateLastMessageReadAt
        )
    }
}
