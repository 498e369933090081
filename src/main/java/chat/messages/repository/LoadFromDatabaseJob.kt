/*
 * Deletes the current user's chat data from the repository database.
 */
package chat.messages.repository

internal class LoadFromDatabaseJob(private val repository: MessagesListRepository) {

    operator fun invoke() {
        repository.database.deleteChat(repository.getCurrentUserId())
    }
}
