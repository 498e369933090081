/*
 * Builds one of several dependencies for the injection graph, chosen by the integer id fixed at
 * construction. Each id reads the single dependency provider and casts its value to either a
 * Retrofit instance or a database object. From that value it returns a Retrofit service proxy or a
 * DAO. get() forwards to service() and casts the result to the caller's type. This class keeps no
 * cache, so each call builds a new value.
 */
package api.provider

import app.assessments.api.AssessmentService as AssessmentsAPI
import api.assignments.AssignmentApi as AssignmentsAPI
import auth.AuthApi as AuthAPI
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import dagger.internal.Factory
import dagger.internal.Preconditions
import app.events.network.EventsService as EventsAPI
import app.network2.CombinedFeedsApi as CombinedFeedApi
import app.network3.HttpApi as FormsAPI
import javax.inject.Provider
import retrofit2.Retrofit
import app.classroom.ClassroomApi as StreamAPI

/**
 * Provider shared by several bindings; [id] selects which dependency [get] builds.
 */
class ApiServiceProvider<T : Any>(
    private val module: Any,
    private val dependencyProvider: Provider<*>,
    private val id: Int
) : Factory<T> {
    /** The binding, typed as the field the caller stores it in. */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = service() as T

    /**
     * Every id must match what the dependency provider supplies, or the cast throws
     * ClassCastException; for example, id 3 paired with a Retrofit provider fails at the cast to
     * MessagesListDB.
     */
    fun service(): Any {
        // Ids 0 to 2 and 5 to 7 create Retrofit interfaces, and 3 and 4 return DAOs; any other id,
        // including negatives, falls through to the stream API.
        when (id) {
            0 -> {
                val retrofit = dependencyProvider.get() as Retrofit
                val api = retrofit.create(CombinedFeedApi::class.java)
                // Dagger's precondition throws NullPointerException if a null is produced, so
                // callers never receive null.
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            1 -> {
                val retrofit = dependencyProvider.get() as Retrofit
                val api = retrofit.create(AssignmentsAPI::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            2 -> {
                val retrofit = dependencyProvider.get() as Retrofit
                val api = retrofit.create(AuthAPI::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            3 -> {
                // The DAO comes from the database the provider holds, so its lifetime follows that
                // database's binding.
                val db = dependencyProvider.get() as MessagesListDB
                val dao = db.messagesDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }
            4 -> {
                val db = dependencyProvider.get() as BlackHatDb
                val dao = db.imageDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }
            5 -> {
                val retrofit = dependencyProvider.get() as Retrofit
                val api = retrofit.create(EventsAPI::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            6 -> {
                val retrofit = dependencyProvider.get() as Retrofit
                val api = retrofit.create(FormsAPI::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            7 -> {
                val retrofit = dependencyProvider.get() as Retrofit
                val api = retrofit.create(AssessmentsAPI::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            else -> {
                // Because this is the fallback, a mistyped id silently yields the stream API
                // instead of failing.
                val retrofit = dependencyProvider.get() as Retrofit
                val api = retrofit.create(StreamAPI::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
        }
    }
}
