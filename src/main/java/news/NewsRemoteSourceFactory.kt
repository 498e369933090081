package news

import app.network2.CombinedFeedsApi
import dagger.internal.Factory
import javax.inject.Provider
import mapper.CombinedFeedMapper
import news.data.NewsRemoteSource

/** Makes the combined feed's remote source from its API and mapper; [index] 0 is its only binding. */
class NewsRemoteSourceFactory(
    private val apiProvider: Provider<CombinedFeedsApi>,
    private val mapperProvider: Provider<CombinedFeedMapper>,
    private val index: Int,
) : Factory<NewsRemoteSource> {
    override fun get(): NewsRemoteSource = NewsRemoteSource(apiProvider.get(), mapperProvider.get())
}
