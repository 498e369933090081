package app.devices.api

import api.notifications.CreateNotificationsDeviceRequestBody
import api.notifications.NotificationsDeviceResponse
import xt.z
import zt.a_2
import zt.o_2
import zt.t_2

interface DeviceApi {
    /**
     * Posts to v1/devices.json with the sku as a query parameter and the request body.
     */
    @o_2("v1/devices.json")
    suspend fun createDevice(
        @t_2("sku") sku: String,
        @a_2 schoolApplicationDeviceCreateRequestBody: CreateNotificationsDeviceRequestBody,
    ): z<NotificationsDeviceResponse>
}
