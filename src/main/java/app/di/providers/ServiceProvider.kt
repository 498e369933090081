package app.di.providers

import ah.f_2
import api.OrganizationAPI
import com.branelor.db.BlackHatDb
import dagger.internal.Factory
import javax.inject.Provider
import app.common.SecurePreferences
import retrofit2.Retrofit
import rooms.RoomsInfoApi

class ServiceProvider(
    private val any: Any,
    private val arg: Provider<*>,
    private val id: Int,
) : Factory<Any?> {

    /**
     * The id chooses the value. Any id beyond 2 falls through to RoomsInfoApi.
     */
    override fun get(): Any? = when (id) {
        // Yields null when no chat_url has been stored.
        0 ->
            (arg.get() as SecurePreferences)
                .getString("chat_url", null)
        1 -> {
            val dao = (arg.get() as BlackHatDb).getCollectionDao()
            // Each branch passes its result through f_2.m before returning it.
            f_2.m(dao)
            dao
        }
        2 -> {
            val retrofit = arg.get() as Retrofit
            val service = retrofit.create(OrganizationAPI::class.java)
            f_2.m(service)
            service
        }
        else -> {
            val retrofit = arg.get() as Retrofit
            val service = retrofit.create(RoomsInfoApi::class.java)
            f_2.m(service)
            service
        }
    }
}
