package schedule

import dagger.internal.Factory
import app.base.AppHost

/** Makes the athletics schedule's mapper, which needs nothing; one shared factory. */
class ScheduleMapperFactory : Factory<AppHost> {
    override fun get(): AppHost = AppHost()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = ScheduleMapperFactory()
        }
    }
}
