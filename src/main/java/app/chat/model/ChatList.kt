/*
 * One page of chat threads, with page tokens and overall totals.
 */
package app.chat.model

data class ChatList(
    val chatThreads: List<Chat> = emptyList(),
    val nextPageToken: String = "",
    val previousPageToken: String = "",
    val totalCount: Int = 0,
    val totalPages: Int = 0,
)
