package app.messages.ui

/**
 * The coroutine a click on a sent message launches once its timestamp and read marker are shown:
 * it hides them again after the holder's delay.
 */
class SentTimestampCoroutine(private val holder: MessageThreadAdapter.SentMessageViewHolder) {

    suspend fun run() {
        holder.displayTimestamp()
    }
}
