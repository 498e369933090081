/*
 * Loads chat thread lists from the network, caches them through ChatDao, holds a typing token, and
 * starts refresh and per-thread listener work. fetchMessagesList emits at most one UiState per
 * collection. insertOnDb writes chats and participants first and then the per-chat cross
 * references. State shared with callers includes tokenState, the webSockets and sessionIds maps,
 * and userId, which is captured once at construction. refreshAll and listenForIncomingMessages
 * pass this repository to job classes that run in the caller's scope.
 */
package chat.messages.repository

import app.account.WardRepository
import app.chat.db.ChatDao
import app.chat.mapper.ChatMapper
import app.chat.model.Chat
import app.chat.model.ChatEntity
import app.chat.model.ChatList
import app.classes.ClassesRepository
import app.common.Resource
import app.common.UiState
import app.data.entity.ParticipantChatThreadCrossRef
import app.data.entity.ParticipantEntity
import app.network4.getNetworkResource
import app.network5.NetworkMonitor
import app.socket.CreateSocketSender
import app.socket.SocketFactory
import app.util.AppUtils
import javax.inject.Inject
import messages.MessagesListApi
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessagesListRepository @Inject constructor(
    private val api: MessagesListApi,
    val database: ChatDao,
    private val mapper: ChatMapper,
    private val classesRepository: ClassesRepository,
    roomsInfoRepository: WardRepository,
    val networkMonitor: NetworkMonitor,
    val webSocketFactory: SocketFactory
) {

    companion object {
        val allowedTypes = listOf(1, 3, 4, 6, 8)
    }
    /**
     * Only setTypingToken writes this; other code reads it through tokenStateView.
     */
    private val tokenState = MutableStateFlow<String?>(null)
    val tokenStateView: StateFlow<String?> = tokenState
    val webSockets = HashMap<String, CreateSocketSender>()
    val sessionIds = HashMap<String, String>()
    /**
     * Read once from info.value at construction, so later changes to that state are not seen here.
     */
    val userId = roomsInfoRepository.info.value.userId

    fun logError(e: Throwable?) {
        Timber.d("Error Occurred : ${e?.message}")
    }

    fun fetchMessagesList(chatId: String?, refreshAll: Boolean): Flow<UiState<ChatList>> = flow {

        // If refreshAll is false and chatId is null or blank, such as "  ", the flow completes
        // without emitting or calling the API. If refreshAll is true, a null chatId is passed
        // through as is.
        if (refreshAll || (chatId != null && chatId.isNotBlank())) {
            val result = getNetworkResource {
                api.fetchMessages(
                    chatId = chatId,
                    roomLimit = 20
                )
            }
            // The error branch still maps result.data so the UI can get data together with the
            // message. The errorCode is passed through intValueOrZero.
            if (result is Resource.Success) {
                emit(UiState.Success(mapper.toChatSummary(result.data, userId)))
            } else {
                emit(
                    UiState.Error(
                        data = mapper.toChatSummary(result.data, userId),
                        message = result.message,
                        errorCode = AppUtils.intValueOrZero(result.errorCode)
                    )
                )
            }
        }
    }

    /**
     * Returns the id of the current class state's content, which is a separate value from the
     * userId field.
     */
    fun getCurrentUserId() = classesRepository.currentClassStateRef.value.content.id


    suspend fun insertOnDb(chats: List<Chat>) {
        // attachmentCount.toInt() throws on a non-numeric string. ChatPageMapper always supplies
        // digits.
        val chatEntities = chats.map {
            ChatEntity(
                chatThreadId = it.id,
                termId = it.termId,
                classId = it.classId,
                channel = it.channel,
                title = it.title,
                attachmentCount = it.attachmentCount.toInt(),
                lastMessageContent = it.lastMessageSent,
                lastMessageSendAt = it.lastMessageSentAt,
                unreadMessages = it.unreadMessages,
                unreadMessagesCount = it.unreadMessagesCount,
                totalParticipants = it.totalParticipants,
                flaggedMessage = it.flaggedMessageCount,
                flagged = it.isFlagged,
                wards = it.wards,
                sentBy = it.sentBy
            )
        }

        // Participants of all chats are flattened into one list, so a user in two chats is added
        // twice.
        val entityParticipants = mutableListOf<ParticipantEntity>()
        chats.forEach{ chatData ->
            chatData.participants.forEach {
                entityParticipants.add(
                    ParticipantEntity(
                        id = it.id,
                        userId = it.userId,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        email = it.email,
                        avatarUrl = it.avatarUrl,
                        type = it.participantType
                    )
                )
            }
        }
        // Chats and participants are written before the cross references that link them.
        database.replaceChats(ArrayList(chatEntities), ArrayList(entityParticipants))

        // One insertChats call per chat, each holding that chat's (chatThreadId, userId) pairs.
        chats.forEach{ chatData ->
            val crossReferences = mutableListOf<ParticipantChatThreadCrossRef>()
            chatData.participants.forEach{ member ->
                crossReferences.add(
                    ParticipantChatThreadCrossRef(chatThreadId = chatData.id, userId = member.userId)
                )
            }
            database.insertChats(ArrayList(crossReferences))
        }
    }

    suspend fun setChatThreadAsRead(chatId : String) {
        // Does nothing if the chat is not stored. Otherwise it clears the unread flag and count
        // and writes the entity back.
        database.findChat(chatId)?.let {
            it.unreadMessages = false
            it.unreadMessagesCount = 0
            database.insertChat(it)
        }
    }

    fun setTypingToken(token: String) {
        // Acts as a toggle. "abc" followed by "abc" gives null, "abc" followed by "def" gives
        // "def", and an empty token always gives null.
        if(token == tokenStateView.value || token.length <= 0) {
            tokenState.value = null
        } else {
            tokenState.value = token
        }
    }

    /**
     * Fetches the list again from the current page token and stores it; the work belongs to the
     * given scope.
     */
    fun refreshAll(scope: CoroutineScope) {
        // A new job is created for each call and is cancelled with the scope.
        scope.launch { RefreshAllJob(this@MessagesListRepository)() }
    }

    /**
     * Opens (or reuses) one subscription socket per thread; each listener runs in its own
     * coroutine of the given scope until its socket closes.
     */
    fun listenForIncomingMessages(scope: CoroutineScope, chatThreadIds: List<String>) {
        // Each thread id gets its own coroutine, and the scope is passed on so the listener can
        // start work in that same scope.
        chatThreadIds.forEach { chatThreadId ->
            scope.launch { IncomingMessagesListener(this@MessagesListRepository, chatThreadId, scope)(this) }
        }
    }
}
