/*
 * Retrofit endpoints for notification groups: create one for a device, list a parent
 * organization's groups, and delete one for a device. Each suspends and returns the raw Response,
 * so callers check the status and body themselves.
 */
package notifications.api

import app.notifications.EnableNotificationGroupRequestBody
import app.notifications.NotificationsResponse
import app.notifications.ToggleNotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationGroupApi {
    @POST("v1/groups.json")
    suspend fun createNotificationGroup(
        @Query("device_id") deviceId: Long?,
        @Body body: EnableNotificationGroupRequestBody
    ): Response<ToggleNotificationResponse>

    @GET("v1/p/{parent_organization_id}/groups.json")
    suspend fun getParentOrganizationGroups(
        @Path("parent_organization_id") parentOrganizationId: Long?
    ): Response<NotificationsResponse>

    /**
     * The group is named in the path while the device id travels as a query parameter.
     */
    @DELETE("v1/groups/{notification_group_id}.json")
    suspend fun deleteNotificationGroup(
        @Path("notification_group_id") notificationGroupId: Long?,
        @Query("device_id") deviceId: Long?
    ): Response<ToggleNotificationResponse>
}
