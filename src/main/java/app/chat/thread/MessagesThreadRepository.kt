/*
 * Keeps one socket sender per chat thread, routes each incoming subscription update to a handler
 * chosen by its channel number, and exposes flows and suspend calls that read and write stored
 * messages and participants. listenToChatThreadChannel marks the thread read. It then reuses or
 * creates the thread's sender under a lock on the map and consumes its command channel in the
 * shared scope. onMessageStatusChanged raises a sender's sequence on status 1 and calls stopSocket
 * on 2 or 3. stopSocket lowers the sequence and, at zero, stops the socket, sends a disconnect
 * command, drops the map entry and calls dao.deleteMessage for that thread.
 */
package app.chat.thread

import auth.AuthRepository
import app.chat.dto.BodyDTO
import app.chat.dto.LastMessageReadAt
import app.chat.dto.MercuryResponse
import app.chat.dto.MessageDTO
import app.chat.mapper2.MessageMapper
import app.chat.model.Participant
import app.chat.model2.ChatThread
import app.chat.model2.MessageThread
import app.common.UiState
import app.common.SecurePreferences
import app.dispatch.DispatchersProvider
import app.logging.AppLogger
import app.messages.repository.MessagesRepository
import app.socket.CreateSocketSender
import app.socket.SocketFactory
import app.util.booleanValueOrFalse
import app.util.AppUtils.Companion.isNonEmptyString
import app.account.WardRepository
import chat.api.ChatApi
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject

class MessagesThreadRepository @Inject constructor(
    internal val api: ChatApi,
    internal val mapper: MessageMapper,
    internal val dao: MessagesRepository,
    private val webSocketFactory: SocketFactory,
    authRepository: AuthRepository,
    roomsInfoRepository: WardRepository,
    private val dispatchersProvider: DispatchersProvider,
    sharedPreferences: SecurePreferences,
) {
    init {
        // Reads the current rooms info; the value itself is not used.
        roomsInfoRepository.info.value
    }

    /**
     * Shared scope for all launched work; the SupervisorJob keeps a failing child, such as a
     * throwing handler, from cancelling the listeners of other threads.
     */
    val scope: CoroutineScope = CoroutineScope(
        dispatchersProvider.io + SupervisorJob()
    )

    /**
     * The flag is written only when the id passes isNonEmptyString; otherwise the update is
     * dropped without any log.
     */
    private suspend fun setMessageFlagged(message: Message, ) {
        if(message.id.isNonEmptyString())
            dao.setMessageFlagged(message.id, message.isFlagged)
    }

    /**
     * Every read and write of this map is wrapped in synchronized on the map itself, because
     * listener coroutines and status callbacks can reach it from different threads.
     */
    private val socketsByChatThreadId: HashMap<String , CreateSocketSender> = hashMapOf()


    internal val socketStatus = MutableStateFlow<Any?>(null)

    val socketStatusFlow = socketStatus


    internal val subscriptionState = MutableStateFlow<MessageThread?>(null)


    /**
     * One id per repository instance, sent both in each monitor subscription and in the disconnect
     * command, so the two refer to the same subscriber.
     */
    private val chatThreadMercuryId: UUID = UUID.randomUUID()
    internal val gson = Gson( )
    /**
     * The data is JSON twice over: a BodyDTO whose payload string is itself JSON for
     * LastMessageReadAt. The insert runs in its own coroutine, so the socket loop does not wait
     * for it.
     */
    private fun handleIncomingMessage( data: String? ){
        gson.fromJson(gson.fromJson(data, BodyDTO::class.java).payload, LastMessageReadAt::class.java)
                .let { lastMessageReadAt ->  scope.launch { insertLastReadAt(lastMessageReadAt) }}
    }


    private suspend fun insertLastReadAt(lastReadAt: LastMessageReadAt) =
            InsertLastReadAt(this, lastReadAt)()




    private fun logError(error: Throwable?) {
        AppLogger.d("Error occurred : ${error?.message}")
    }

    public fun observeThreadEvents(
        classId: String,
        participantsIds: List<String>,
        clientId: String
    ): Flow<UiState<ChatThread>> {
        // The flow is cold; the lookup runs only when it is collected.
        return flow<UiState<ChatThread>> {
            findMessageThread(this@MessagesThreadRepository, classId, clientId, participantsIds)
        }
    }


    /**
     * The row returned by dao.updateMessageStatus is converted to a domain Message by the mapper.
     */
    suspend fun getMessageById(id: String) =
        mapper.toMessage( dao.updateMessageStatus( id ) )


    /**
     * Writes the author's participant info through saveDraft first, then the message entity, and
     * returns the Long that dao.updateMessage gives back.
     */
    suspend fun insertMessage(message: Message): Long {
        val roomInfo = mapper.toParticipantInfo(message.createdBy, emptyList())
        dao.saveDraft(roomInfo)
        val dao1 = mapper.toMessageEntity(message)
        return dao.updateMessage(dao1)
    }


    /**
     * All entities go in as one batch, followed by one participant write per message, so an author
     * of several messages is written several times.
     */
    suspend fun insertMessages(messages: List<Message>) {
        dao.insertAttachments(ArrayList(messages.map { mapper.toMessageEntity(it) }))
        messages.forEach { message ->
            val roomInfo = mapper.toParticipantInfo(message.createdBy, emptyList())
            dao.saveDraft(roomInfo)
        }
    }


    /**
     * Each participant is mapped with the whole list passed along as context.
     */
    suspend fun insertEntities(rooms: List<Participant>) {
        dao.insertMessages(ArrayList(rooms.map { room ->
            mapper.toParticipantInfo(room, rooms)
        }))
    }


    /**
     * The stored participants of one thread: Loading with an empty list, then Success.
     */
    fun getParticipants(chatThreadId: String): Flow<UiState<List<Participant>>> =
        flow { getChatParticipants(this@MessagesThreadRepository, chatThreadId) }


    fun listenToChatThreadChannel(classId: String,chatThreadId: String, userId: String) {
        // Marking as read and listening run as separate coroutines, so neither waits for the
        // other, and under the SupervisorJob one failing does not cancel the other.
        scope.launch {
            MarkMessageAsRead(this@MessagesThreadRepository, chatThreadId)()
        }
        scope.launch {
            // Lookup and creation share one lock, so two calls for the same thread get one sender.
            // A new sender is given the init subscription, with escaped newline and '=' sequences
            // cleaned, plus the monitor subscription for this class and thread.
            val socketSender = synchronized(socketsByChatThreadId) { when {
                socketsByChatThreadId.containsKey(chatThreadId) ->
                    socketsByChatThreadId[chatThreadId] ?: return@launch
                else -> webSocketFactory.create(
                    this,
                    listOf(
                        mapper.createSubscriptionInit().replace("\\\\n", "").replace("\\\\u003d", "="),
                        mapper.createMonitorIdsSubscription(chatThreadMercuryId, classId, chatThreadId)
                    )
                ).also { socketsByChatThreadId[chatThreadId] = it }
            } }
            try {
                val channel = socketSender.commandChannel?:return@launch
                channel.consumeEach { socketUpdate ->
                    val exception = socketUpdate.exception
                    // An update that carries an exception is logged and skipped; consumption goes
                    // on.
                    if (exception != null) {
                        logError(exception)
                        return@consumeEach
                    }
                    val message = socketUpdate.message?.body
                    AppLogger.info("Thread listener Incoming message: $message")
                    try {
                        // A null parse result skips the update.
                        val mercuryResponse =
                            gson.fromJson(message, MercuryResponse::class.java) ?: return@consumeEach
                        // Updates are routed by the subscription channel they arrived on.
                        when(mercuryResponse.data?.monitorIds?.chan) {
                            // Only non-empty ids reach NewMessageHandler, each in its own
                            // coroutine together with the thread and user ids.
                            1 -> {
                                mercuryResponse.data?.monitorIds?.id?.takeIf { it.isNotEmpty() }?.let {
                                    scope.launch {
                                        NewMessageHandler(this@MessagesThreadRepository, chatThreadId, it, userId).invoke(this)
                                    }
                                }
                            }
                            2 -> handleIncomingMessage(mercuryResponse.data!!.monitorIds!!.id)
                            // For 3 and 8 the nested payload is parsed as MessageDTO, and only its
                            // isFlagged value is stored. Any other channel, including null, is
                            // ignored.
                            3, 8 -> {
                                gson.fromJson(gson.fromJson(mercuryResponse.data!!.monitorIds!!.id, BodyDTO::class.java).payload, MessageDTO::class.java)
                                    .let { mapper.toMessage(it) }
                                    .let { setMessageFlagged(it, ) }
                            }
                            6 -> Unit
                        }
                    } catch (ex: Exception) {
                        AppLogger.d(ex.toString())
                        AppLogger.info("Collecting: ${socketUpdate.message?.body}")
                    }
                }
            } catch (e: Exception) {
                logError(e)
            }
        }
    }


    fun flagMessage(message: Message, isFlagged: Boolean): Flow<Any?> {
        // Cold flow: SendMessage runs anew on each collection.
        return flow {
            emitAll(SendMessage(this@MessagesThreadRepository, message, isFlagged)())
        }
    }


    // Each user of a socket raises its sequence; the socket is closed when the last one leaves.
    fun stopSocket( chatThreadId: String ) {
        // Example: sequence 2 becomes 1 and nothing stops. Sequence 1 becomes 0, so the socket is
        // stopped and nulled and isStopped is true. If stop throws, the entry stays in the map
        // with sequence 0.
        synchronized(socketsByChatThreadId) {
        val isStopped = socketsByChatThreadId[chatThreadId]
            ?.apply {
                sequence--
            }?.takeIf {
                it.sequence == 0
            }?.let {
                try {
                    it.socket?.stop()
                    it.socket = null
                    true
                } catch (e: Exception) {
                    false
                }
            }

        if( isStopped.booleanValueOrFalse() ) {
            // The disconnect command goes through the sender after its socket was already stopped
            // and cleared.
            socketsByChatThreadId[chatThreadId]
                ?.sendCommand(mapper.createDisconnectCommand(chatThreadMercuryId.toString( )).replace("\\\\n", ""))

            socketsByChatThreadId.remove( chatThreadId )

            scope.launch {
                dao.deleteMessage(chatThreadId)
                // coroutineContext here belongs to the just-launched coroutine, so only its own
                // children are cancelled, not the scope's other jobs.
                coroutineContext[Job]?.children?.forEach { it.cancel() }

            }
        }
        }
    }

    fun onMessageStatusChanged(message: Message, ) {
        // Status 1 raises the sequence only of a sender that already exists; none is created here.
        // Statuses 2 and 3 release one use through stopSocket.
        when (message.status) {
            2,
            3 -> {
                stopSocket( message.chatThreadId )
            }
            1 -> {
                synchronized(socketsByChatThreadId) { socketsByChatThreadId[ message.chatThreadId ]?.let { it.sequence++ } }
            }
            else -> Unit
        }
    }

}
