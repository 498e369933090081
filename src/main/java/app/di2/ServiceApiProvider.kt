package app.di2

import calendar.CalendarAPI
import checks.Assertions
import app.fallback.UnavailableHandler
import messages.MessagesThreadAPI
import retrofit2.Retrofit
import app.dispatch.w1_2
import app.dispatch.z
import app.util.FlowFactory
import staff.StaffAPI

class ServiceApiProvider(
    val module: Any,
    val provider: javax.inject.Provider<*>,
    val index: Int
) : dagger.internal.Factory<Any> {

    /**
     * Index 0 builds a scope; 1 returns the base URL; 2 to 4 build Calendar, MessagesThread and
     * Staff services, with indexes above 4 also giving Staff.
     */
    override fun get(): Any {
        when (index) {
            0 -> {
                val dispatcher = provider.get() as z
                // The scope's context combines w1_2(null) with the provided dispatcher.
                return FlowFactory.createScope(w1_2(null).plus(dispatcher))
            }
            1 -> {
                val unavailableHandler = provider.get() as UnavailableHandler
                // Calls onStop on the handler before returning the fixed URL.
                unavailableHandler.onStop()
                return "https://api.platform.example/"
            }
            2 -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(CalendarAPI::class.java)
                Assertions.checkProvided(service)
                return service
            }
            3 -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(MessagesThreadAPI::class.java)
                Assertions.checkProvided(service)
                return service
            }
            else -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(StaffAPI::class.java)
                Assertions.checkProvided(service)
                return service
            }
        }
    }
}
