package staffmapping

import dagger.internal.Factory
import app.staff.mapper.StaffDataMapper

/** Makes the staff directory's mapper, which needs nothing; one shared factory. */
class StaffMapperFactory : Factory<StaffDataMapper> {
    override fun get(): StaffDataMapper = StaffDataMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = StaffMapperFactory()
        }
    }
}
