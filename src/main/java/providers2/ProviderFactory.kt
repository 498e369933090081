/*
 * Dagger factory that chooses what to build by id. Ids 0 and 2 make HomeService and DocumentApi
 * clients from the Retrofit the provider supplies, id 1 fetches the remote-keys DAO from a
 * MessagesListDB, and any other id makes a SubmissionApi client. The provider must return the type
 * its branch casts to, and module must match the named module class, or a ClassCastException is
 * thrown; module is otherwise unused. Each result passes checkNotNullFromProvides, which throws if
 * it is null.
 */
package providers2

import dagger.internal.Preconditions
import app.dispatch.RetrofitModule
import app.home.HomeService as HomeAPI
import app.submissions.SubmissionApi as SubmitAssignmentAPI
import app.windowlayout.DocumentsModule
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import documents.api.DocumentApi as FilesAPI
import dagger.internal.Factory
import javax.inject.Provider
import app.network6.MessagesListModule
import retrofit2.Retrofit

class ProviderFactory(
    @JvmField val module: Any,
    @JvmField val provider: Provider<*>,
    @JvmField val id: Int
) : Factory<Any> {

    override fun get(): Any {
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    module as RetrofitModule
                    val retrofit = provider.get() as Retrofit
                    val api: SubmitAssignmentAPI = retrofit.create(SubmitAssignmentAPI::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                } else {
                    module as DocumentsModule
                    val retrofit = provider.get() as Retrofit
                    val api: FilesAPI = retrofit.create(FilesAPI::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    return api
                }
            } else {
                module as MessagesListModule
                val db = provider.get() as MessagesListDB
                val dao = db.remoteKeysDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }
        } else {
            module as RetrofitModule
            val retrofit = provider.get() as Retrofit
            val api: HomeAPI = retrofit.create(HomeAPI::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }
    }
}
