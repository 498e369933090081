package app.notifications.remote

import notification.model.NotificationsPrototype
import xt.z
import zt.f_2
import zt.t_2

interface NotificationsApi {
    /**
     * "[section_id]" sits in the path as a literal; page number and size are optional query
     * parameters.
     */
    @f_2("v2/s/[section_id]/notifications.json")
    suspend fun getNotifications(
        @t_2("page_no") page: Int?,
        @t_2("page_size") page_size: Int?,
    ): z<NotificationsPrototype>
}
