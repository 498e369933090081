/*
 * Links one chat thread id to one user id, both defaulting to empty.
 */
package app.data.entity

data class ParticipantChatThreadCrossRef(
    val chatThreadId: String = "",
    val userId: String = "",
)
