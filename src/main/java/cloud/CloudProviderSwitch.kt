package cloud

import app.model.DefaultModel
import app.news.NewsApi
import app.news.NewsDependencies
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the news' dependencies (API, item mapper); [index] 2 is its only binding. */
class CloudProviderSwitch(
    private val apiProvider: Provider<NewsApi>,
    private val mapperProvider: Provider<DefaultModel>,
    private val index: Int,
) : Factory<NewsDependencies> {
    override fun get(): NewsDependencies = NewsDependencies(apiProvider.get(), mapperProvider.get())
}
