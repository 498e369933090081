package athletics

import dagger.internal.Factory
import app.athletics2.AthleticsScoreMapper

/** Makes the athletics scores' mapper, which needs nothing; one shared factory. */
class AthleticsMapperFactory : Factory<AthleticsScoreMapper> {
    override fun get(): AthleticsScoreMapper = AthleticsScoreMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = AthleticsMapperFactory()
        }
    }
}
