package livefeedmapper

import compat.LegacyCompat
import dagger.internal.Factory

/** Makes the live feed's post mapper, which needs nothing; one shared factory. */
class LiveFeedMapperFactory : Factory<LegacyCompat> {
    override fun get(): LegacyCompat = LegacyCompat()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = LiveFeedMapperFactory()
        }
    }
}
