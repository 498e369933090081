/*
 * Adapts NetworkBoundResource for a chat thread. The network call creates the thread from the
 * thread id, sent as classId, and the participant ids. The response is mapped to a ChatThread by
 * the repository mapper, and saving stores only that thread's participants.
 */
package app.chat.thread

import app.chat.dto.CreateChatThreadRequestBodyDTO
import app.chat.dto2.ChatThreadDTO
import app.chat.model2.ChatThread
import app.network4.NetworkBoundResource
import retrofit2.Response

class ChatThreadSource(
    val repository: MessagesThreadRepository,
    val threadId: String,
    val participantIds: List<String>
) : NetworkBoundResource<ChatThread, ChatThread?, ChatThreadDTO>() {

    override suspend fun fetchFromNetwork(): Response<ChatThreadDTO> {
        return repository.api.createChatThread(
            CreateChatThreadRequestBodyDTO(
                classId = threadId,
                participantIds = participantIds
            )
        )
    }

    override suspend fun saveCallResult(item: ChatThread) {
        repository.insertEntities(item.participants)
    }

    override fun mapCloudToDomain(cloudModel: ChatThreadDTO): ChatThread {
        return repository.mapper.toChatThread(cloudModel)
    }

    /**
     * A missing disk value becomes an empty ChatThread, so the domain result is never null.
     */
    override fun mapDiskToDomain(diskModel: ChatThread?): ChatThread {
        return diskModel ?: ChatThread()
    }

    override fun isNetworkEnabled(): Boolean = false
}
