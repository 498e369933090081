/*
 * Dagger factory that serves one of two bindings, picked by which constructor built it: kind 0
 * makes the PagesApi from the provided Retrofit, and any other kind makes a DirectoryRepository.
 * Every get() call builds a new instance.
 */
package app.di

import dagger.internal.Preconditions
import app.directory.DirectoryApi
import app.directory.DirectoryRepository
import app.pages.PagesApi
import forms.ui.FormMapper
import forms.ui.FormUiModule
import dagger.internal.Factory
import core.AppModule
import retrofit2.Retrofit

class PagesProvider private constructor(
    val kind: Int,
    val provider: javax.inject.Provider<*>,
    val value: Any,
) : Factory<Any> {
    /**
     * Kind 0: value keeps the module, but get() never reads it.
     */
    constructor(appModule: AppModule, provider: javax.inject.Provider<*>) : this(0, provider, appModule)
    constructor(provider: javax.inject.Provider<*>) : this(1, provider, FormUiModule.InstanceHolder.INSTANCE)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val retrofit = provider.get() as Retrofit
                val create = retrofit.create(PagesApi::class.java)
                // Throws if the proxy is null.
                Preconditions.checkNotNullFromProvides(create)
                create
            }
            else -> DirectoryRepository(
                provider.get() as DirectoryApi,
                (value as javax.inject.Provider<*>).get() as FormMapper,
            )
        }
    }
}
