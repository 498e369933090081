/*
 * Lists the kinds of message: default or broadcast.
 */
package app.chat.model2

enum class MessageType {
    MESSAGE_TYPE_DEFAULT,
    MESSAGE_TYPE_BROADCAST
}
