/*
 * Builds either a Retrofit or the combined feed view model, depending on index. Every index other
 * than 1 goes through retrofit(), which assembles a Retrofit from a URL, a Gson converter and a
 * client. Index 1 is chosen by the three-argument constructor. It builds a CombinedFeedViewModel
 * and reads source as the provider of its NamedEntityFactory.
 */
package app.network.di

import app.feature.NamedEntityFactory
import app.feature.ProviderFactory
import dagger.internal.Factory
import app.home.feed.CombinedFeedViewModel
import javax.inject.Provider
import okhttp3.OkHttpClient
import app.di.factories.OrganizationState
import paging.PagedListController
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import school.repository.SchoolAppRepository

class RetrofitProvider (
        private val source: Any,
        private val firstProvider: Provider<*>,
        private val secondProvider: Provider<*>,
        private val thirdProvider: Provider<*>,
        private val index: Int,
    ) : Factory<Any> {

    /**
     * The three-provider form fixes index 1 and takes the shared ProviderFactory instance as
     * source.
     */
    constructor(
            firstProvider: Provider<*>,
            secondProvider: Provider<*>,
            thirdProvider: Provider<*>,
    ) : this(ProviderFactory.InstanceHolder.INSTANCE, firstProvider, secondProvider, thirdProvider, 1)

    /**
     * Each call builds a new Retrofit. Which provider holds which value depends on index, so get()
     * routes index 1 elsewhere; here it would fail casting its OrganizationState to String.
     */
    fun retrofit(): Retrofit {
        when (index) {
            0 -> {
                val gsonConverterFactory = this.firstProvider.get() as GsonConverterFactory
                val url = this.secondProvider.get() as String
                val okHttpClient = this.thirdProvider.get() as OkHttpClient
                return Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(gsonConverterFactory)
                        .client(okHttpClient)
                        .build()
            }
            // Same provider order and steps as index 0; only the index differs.
            2 -> {
                val gsonConverterFactory = this.firstProvider.get() as GsonConverterFactory
                val url = this.secondProvider.get() as String
                val okHttpClient = this.thirdProvider.get() as OkHttpClient
                return Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(gsonConverterFactory)
                        .client(okHttpClient)
                        .build()
            }
            else -> {
                // Here the URL comes before the converter factory.
                val url = this.firstProvider.get() as String
                val gsonConverterFactory = this.secondProvider.get() as GsonConverterFactory
                val okHttpClient = this.thirdProvider.get() as OkHttpClient
                return Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(gsonConverterFactory)
                        .client(okHttpClient)
                        .build()
            }
        }
    }

    /**
     * Only index 1 skips retrofit(), so for index 1 the three providers carry view-model
     * dependencies rather than network parts.
     */
    override fun get(): Any {
        when (index) {
            0 -> return retrofit()
            1 -> {
                val organizationState = this.firstProvider.get() as OrganizationState
                val pagedListController = this.secondProvider.get() as PagedListController
                val schoolAppRepository = this.thirdProvider.get() as SchoolAppRepository
                val namedEntityFactory = (this.source as Provider<*>).get() as NamedEntityFactory
                // The view model takes its arguments in the same order as the providers, with the
                // named entity factory last.
                return CombinedFeedViewModel(organizationState, pagedListController, schoolAppRepository, namedEntityFactory)
            }
            2 -> return retrofit()
            else -> return retrofit()
        }
    }
}
