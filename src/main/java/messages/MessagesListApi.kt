package messages

import app.chat.dto2.ChatThreadPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MessagesListApi {

    /**
     * One page of the user's chat threads, the same v1/chat_threads resource the thread calls use.
     * chatId carries the page token of the list (null or empty for the first page); roomLimit is the
     * page size.
     */
    @GET("v1/chat_threads")
    suspend fun fetchMessages(
        @Query("page_token") chatId: String?,
        @Query("page_size") roomLimit: Int
    ): Response<ChatThreadPage>
}
