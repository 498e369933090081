package notificationsmapper

import dagger.internal.Factory
import notification.mapper.NotificationMapper

/** Makes the notifications' mapper, which needs nothing; one shared factory. */
class NotificationsMapperFactory : Factory<NotificationMapper> {
    override fun get(): NotificationMapper = NotificationMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = NotificationsMapperFactory()
        }
    }
}
