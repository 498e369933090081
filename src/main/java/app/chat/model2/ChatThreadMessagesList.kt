/*
 * Holds one page of thread messages with tokens for paging in both directions.
 */
package app.chat.model2

import app.chat.model.Participant
import com.branelor.chat.message_thread.provider.domain.models.Message

/**
 * totalPages defaults to 1, so an empty list still counts as one page.
 */
data class ChatThreadMessagesList(
    val messages: List<Message> = emptyList(),
    val nextPageToken: String = "",
    val previousPageToken: String = "",
    val totalCount: Int = 0,
    val totalPages: Int = 1,
    val participants: List<Participant> = emptyList()
)
