/*
 * Marks one chat thread as read by passing its id to the view model's repository.
 */
package messages.list

class SetChatThreadAsReadJob(
    private val viewModel: MessagesListViewModel,
    private val chatId: String
) {

    suspend fun run() {
        viewModel
            .repository
            .setChatThreadAsRead(
                chatId
            )
    }

}
