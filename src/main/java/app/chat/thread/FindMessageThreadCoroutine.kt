/*
 * Asks the API for a chat thread matching a thread id, a staff id and a list of participants, with
 * no Loading state first. Each call emits exactly one state: Success with the mapped thread, or
 * Error carrying an empty ChatThread plus a message and code.
 */
package app.chat.thread

import app.chat.dto.FindChatThreadRequest
import app.chat.model2.ChatThread
import app.common.UiState
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<ChatThread>>.findMessageThread(
    repository: MessagesThreadRepository,
    threadId: String,
    staffId: String,
    participantIds: List<String>
) {
    val response = repository.api.findChatThread(
        FindChatThreadRequest(
            classId = threadId,
            participantIds = participantIds.toMutableList(),
            clientId = staffId
        )
    )
    if (response.isSuccessful) {
        val chatThread = repository.mapper.toChatThread(response.body())

        emit(UiState.Success(data = chatThread))
    }
    // The error body is expected to be a JSON object with string "message" and integer "code"; otherwise
    // the HTTP status message and code are used.
    if (response.isSuccessful.not()) {
        val errorResponse = response.errorBody()?.string()
        val serverMessage = response.message()
    val errorMessage = runCatching { Gson().fromJson(errorResponse, JsonObject::class.java).get("message").asString }.getOrNull() ?: serverMessage

        // The body is parsed a second time here. Any parse failure, such as a missing body,
        // non-JSON text, or an absent or non-numeric field, yields null and falls back to the HTTP
        // status code.
        val errorCode = runCatching { Gson().fromJson(errorResponse, JsonObject::class.java).get("code").asInt }.getOrNull() ?: response.code()

        emit(
            UiState.Error<ChatThread>(
                data = ChatThread(),
                message = errorMessage,
                errorCode = errorCode
            )
        )
    }
}
