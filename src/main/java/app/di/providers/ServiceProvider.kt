package app.di.providers

import app.account.AccountApi
import app.organizations.api.OrganizationsApi
import com.branelor.db.BlackHatDb
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.common.SecurePreferences
import retrofit2.Retrofit

class ServiceProvider(
    private val any: Any,
    private val arg: Provider<*>,
    private val id: Int,
) : Factory<Any?> {

    /**
     * The id chooses the value. Any id beyond 2 falls through to the rooms info (account) API.
     */
    override fun get(): Any? = when (id) {
        // Yields null when no chat_url has been stored.
        0 ->
            (arg.get() as SecurePreferences)
                .getString("chat_url", null)
        1 -> {
            val dao = (arg.get() as BlackHatDb).collectionDao()
            // Each branch checks its result is not null before returning it.
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        2 -> {
            val retrofit = arg.get() as Retrofit
            val service = retrofit.create(OrganizationsApi::class.java)
            Preconditions.checkNotNullFromProvides(service)
            service
        }
        else -> {
            val retrofit = arg.get() as Retrofit
            val service = retrofit.create(AccountApi::class.java)
            Preconditions.checkNotNullFromProvides(service)
            service
        }
    }
}
