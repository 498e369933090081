package newsmapper

import dagger.internal.Factory
import app.model.DefaultModel

/** Makes the news items' mapper, which needs nothing; one shared factory. */
class NewsMapperFactory : Factory<DefaultModel> {
    override fun get(): DefaultModel = DefaultModel()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = NewsMapperFactory()
        }
    }
}
