/*
 * Refetches the message list from the current token value and saves it. Each thread is inserted
 * into the database on its own, and then the next page token is stored.
 */
package chat.messages.repository

import app.chat.model.ChatList
import app.common.UiState
import kotlinx.coroutines.flow.collectLatest

internal class RefreshAllJob(private val repository: MessagesListRepository) {

    private inner class RefreshAllMessagesJob {

        /**
         * With an empty thread list nothing is inserted, but the token is still set.
         */
        suspend fun emit(value: UiState<ChatList>) {

            (value.data as ChatList).let { data ->

                data.chatThreads.let { threads ->
                    threads.forEach { thread ->
                        repository.insertOnDb(listOf(thread))
                    }
                }

                repository.setTypingToken(data.nextPageToken)
            }
        }
    }

    suspend operator fun invoke() {
        repository.fetchMessagesList(repository.tokenStateView.value, true)
            .collectLatest(RefreshAllMessagesJob()::emit)
    }
}
