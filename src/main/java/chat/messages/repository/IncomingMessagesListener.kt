/*
 * Keeps one subscription socket per chat thread and turns its incoming messages into refreshes of
 * the stored message list. Sockets are cached in repository.webSockets and their start-message ids
 * in repository.sessionIds, both keyed by chatThreadId. The socket is created in collectScope, and
 * its command channel is read until it closes. Each message whose body parses to a non-empty
 * monitorIds body on an allowed channel launches a refetch in scope. That refetch writes the
 * threads to the database and stores the next page token.
 */
package chat.messages.repository

import app.chat.dto.MercuryResponse
import app.chat.model.ChatList
import app.common.UiState
import app.util.AppUtils
import com.branelor.chat.message_thread.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.AppLogger
import java.util.UUID

/**
 * Listens to incoming messages of a chat thread through a subscription socket.
 * An existing socket for the thread is reused, otherwise a new one is created and stored.
 * When a message arrives on one of the allowed channels, the messages list is fetched again and saved.
 * */
internal class IncomingMessagesListener(
    private val repository: MessagesListRepository,
    private val chatThreadId: String,
    private val scope: CoroutineScope
) {

    /**
     * Refetches from the current token value and persists every emitted list.
     */
    private class ChatThreadCollectorJob(private val repository: MessagesListRepository) {

        private inner class ChatMessagesPublisher {

            /**
             * The value's data must be a non-null ChatList, otherwise the cast throws.
             */
            suspend fun emit(value: UiState<ChatList>) {
                (value.data as ChatList).let { data ->
                    repository.insertOnDb(data.chatThreads)
                    repository.setTypingToken(data.nextPageToken)
                }
            }
        }

        suspend operator fun invoke() {
            // collectLatest cancels an emit still running when a newer value arrives.
            repository
                .fetchMessagesList(repository.tokenStateView.value, true)
                .collectLatest(ChatMessagesPublisher()::emit)
        }
    }

    suspend operator fun invoke(collectScope: CoroutineScope) {
        // A stored entry is reused even if its value is null, and in that case the later channel
        // handling does nothing.
        val subscribeSocket = when {
            repository.webSockets.containsKey(chatThreadId) -> {
                repository.webSockets[chatThreadId]
            }

            else -> {

                // This uid is the id of the start message and is also recorded in sessionIds for
                // the thread.
                val uid = UUID.randomUUID().toString()

                // This is the Gson form of SubscriptionInit with two escape sequences rewritten.
                val stringStartData = Gson()
                    .toJson(SubscriptionInit())
                    .replace("\\\\n", "")
                    .replace("\\\\u003d", "=")

                // A start message subscribing this thread to channels 1, 2, 3, 4, 8 and 6.
                val unsubscribeData = """
                    {
                        "id": "$uid",
                        "payload": {
                            "extensions": {},
                            "query": "subscription { monitorIDs( idPairs: [{id:\"${chatThreadId}\", chan: 1},{id:\"${chatThreadId}\", chan: 2},{id:\"${chatThreadId}\", chan: 3},{id:\"${chatThreadId}\", chan: 4},{id:\"${chatThreadId}\", chan: 8},{id:\"${chatThreadId}\", chan: 6}]) { id chan body dropped } }",
                            "variables": {}
                        },
                        "type": "start"
                    }""".trimIndent()

                // The init payload is passed first and the start message second.
                val webSocket =
                    repository.webSocketFactory.create(collectScope, listOf(stringStartData, unsubscribeData))

                repository.sessionIds[chatThreadId] = uid
                repository.webSockets[chatThreadId] = webSocket

                webSocket
            }
        }

        // If there is no socket or no command channel, invoke returns without reading anything.
        subscribeSocket?.commandChannel?.let { channel ->
            try {
                // consume cancels the channel once the loop ends or throws.
                channel.consume {
                    for (command in this) {
                        // A command carrying an exception is logged and skipped, and reading
                        // continues.
                        if (command.exception != null) {
                            repository.logError(command.exception)
                            continue
                        }

                        val message = command.message

                        AppLogger.info("Incoming message: ${message?.body}")

                        try {
                            // A non-empty body on one of the allowed channels triggers a refresh of the messages list
                            Gson().fromJson(message?.body, MercuryResponse::class.java)?.let {
                                val monitorIds = it.data?.monitorIds
                                // For example, a body of "x" on channel 2 triggers a refresh only
                                // if allowedTypes contains 2.
                                if (AppUtils.run { monitorIds?.body.isNonEmptyString() } && MessagesListRepository.allowedTypes.contains(
                                        monitorIds?.chan
                                    )
                                ) {
                                    // Each qualifying message starts its own refresh in scope
                                    // rather than collectScope, so refreshes are not bound to the
                                    // socket's scope.
                                    scope.launch { ChatThreadCollectorJob(repository).invoke() }
                                }
                            }

                        } catch (e: Exception) {
                            // A body that fails to parse is logged, and the loop moves on to the
                            // next command.
                            AppLogger.e(e.toString())
                            AppLogger.info("Collecting: ${message?.body}")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while consuming ends the listener after it is logged.
                repository.logError(e)
            }
        }
    }
}
