package feedmapper

import dagger.internal.Factory
import mapper.CombinedFeedMapper

/** Makes the combined feed's mapper, which needs nothing; one shared factory. */
class FeedMapperFactory : Factory<CombinedFeedMapper> {
    override fun get(): CombinedFeedMapper = CombinedFeedMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = FeedMapperFactory()
        }
    }
}
