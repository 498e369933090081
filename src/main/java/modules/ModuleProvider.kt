package modules

import dagger.internal.Factory
import app.news.mapper.NewsMapper

/** Makes the news screen's mapper, which needs nothing; one shared factory. */
class ModuleProvider : Factory<NewsMapper> {
    override fun get(): NewsMapper = NewsMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = ModuleProvider()
        }
    }
}
