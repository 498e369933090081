/*
 * Holds a message thread's id and name, both defaulting empty.
 */
package app.chat.model2

data class MessageThread(
    val id: String = "",
    val name: String = "",
)
