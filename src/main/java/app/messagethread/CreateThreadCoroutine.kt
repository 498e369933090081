package app.messagethread

/**
 * The coroutine launched when the recipient chips change: it looks up the thread of the remaining
 * recipients (findChatThread), which selects it, or an empty thread when none exists yet.
 */
class CreateThreadCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val recipientIds: List<String>
) {

    suspend fun run() {
        viewModel.findChatThread(recipientIds)
    }
}
