/*
 * Declares the Retrofit endpoints for chat: threads, their messages, translation, read marks,
 * flags and class attendees. Most calls return a Retrofit Response, so callers check the status
 * themselves. markMessagesAsRead returns Unit, so Retrofit throws on an error status instead.
 */
package chat.api

import app.chat.dto.ChatThreadMessagesDTO
import app.chat.dto.ChatThreadRequest
import app.chat.dto.CreateChatThreadDTO
import app.chat.dto.CreateChatThreadRequestBodyDTO
import app.chat.dto.FindChatThreadRequest
import app.chat.dto.ReportMessageRequest
import app.chat.dto.TranslateMessageRequest
import app.chat.dto.TranslateMessageResponse
import participants.ParticipantListDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import app.chat.dto2.ChatThreadDTO

interface ChatApi {
    @POST("v1/messages/{message_id}/translate")
    suspend fun translateMessage(
        @Path("message_id") messageId: String,
        @Body body: TranslateMessageRequest
    ): Response<TranslateMessageResponse>

    @POST("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun postMessage(
        @Path("chat_thread_id") chatThreadId: String,
        @Body requestBody: CreateChatThreadDTO
    ): Response<Any>

    @POST("v1/chat_threads")
    suspend fun createChatThread(
        @Body body: CreateChatThreadRequestBodyDTO
    ): Response<ChatThreadDTO>

    /**
     * Looks up a thread from a request body rather than a path id and returns the same DTO type as
     * createChatThread.
     */
    @POST("v1/chat_threads/find")
    suspend fun findChatThread(
        @Body body: FindChatThreadRequest
    ): Response<ChatThreadDTO>

    @POST("v1/messages/mark_as_read")
    suspend fun markMessagesAsRead(
        @Body body: ChatThreadRequest
    ): Unit

    /**
     * Every query is required except update; Retrofit leaves out a query parameter whose value is
     * null.
     */
    @GET("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun getMessages(
        @Path("chat_thread_id") chatThreadId: String,
        @Query("page_token") nextPageToken: String,
        @Query("filter") filter: String,
        @Query("updateLastMessageReadAt") update: String?
    ): Response<ChatThreadMessagesDTO>

    /**
     * The path takes the flag's own id, not the message id.
     */
    @PATCH("v1/message_flags/{message_flag_id}/remove")
    suspend fun removeMessageFlag(
        @Path("message_flag_id") messageFlagId: String
    ): Response<Any>

    /**
     * The class id sits in square brackets, not braces: WardHeaderInterceptor fills in the open
     * class, not Retrofit.
     */
    @GET("v1/classes/[class_id]/attendees")
    suspend fun getClassAttendees(): Response<ParticipantListDTO>

    /**
     * Uses the same message-id path as translateMessage, with a report body.
     */
    @POST("v1/messages/{message_id}/flag")
    suspend fun flagMessage(
        @Path("message_id") messageId: String,
        @Body body: ReportMessageRequest
    ): Response<Any>
}
