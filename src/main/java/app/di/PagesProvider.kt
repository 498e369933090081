package app.di

import ah.f_2
import app.directory.DirectoryApi
import app.directory.DirectoryRepository
import app.pages.PagesAPI
import forms.ui.FormMapper
import forms.ui.FormUiModule
import lp.b_2
import modules.AppModule
import xt.a0_2

/**
 * Both constructors share one get(): kind 0 builds the PagesAPI client, any other kind builds a
 * DirectoryRepository.
 */
class PagesProvider private constructor(
    val kind: Int,
    val provider: pp.a_2<*>,
    val value: Any,
) : b_2<Any> {
    constructor(appModule: AppModule, provider: pp.a_2<*>) : this(0, provider, appModule)
    constructor(provider: pp.a_2<*>) : this(1, provider, FormUiModule.InstanceHolder.INSTANCE)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                // The casts throw ClassCastException if the injected provider yields a different
                // type.
                val retrofit = provider.get() as a0_2
                val create = retrofit.b(PagesAPI::class.java)
                f_2.m(create)
                create
            }
            else -> DirectoryRepository(
                provider.get() as DirectoryApi,
                (value as pp.a_2<*>).get() as FormMapper,
            )
        }
    }
}
