/*
 * Declares a Retrofit endpoint that registers a notifications device: a suspending POST with the
 * sku as a query parameter and the request body, returning the raw Response.
 */
package app.devices.api

import api.notifications.CreateNotificationsDeviceRequestBody
import api.notifications.NotificationsDeviceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceApi {
    @POST("v1/devices.json")
    suspend fun createDevice(
        @Query("sku") sku: String,
        @Body schoolApplicationDeviceCreateRequestBody: CreateNotificationsDeviceRequestBody,
    ): Response<NotificationsDeviceResponse>
}
