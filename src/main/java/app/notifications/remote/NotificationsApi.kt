/*
 * Retrofit interface that fetches one page of notifications as a raw Response. The page number and
 * size are sent as query parameters, and Retrofit leaves out any that are null.
 */
package app.notifications.remote

import notification.model.NotificationsPayload
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationsApi {
    @GET("v2/s/[section_id]/notifications.json")
    suspend fun getNotifications(
        @Query("page_no") page: Int?,
        @Query("page_size") page_size: Int?,
    ): Response<NotificationsPayload>
}
