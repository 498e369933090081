/*
 * A Dagger Factory with two constructors that fix switchingId and fill five positional provider
 * slots plus module. get reads those slots back by position to build either a BadgeRepositoryImpl
 * (id 0) or a SchoolAppRepository (id 1). Some slots are filled from singleton factory instances
 * instead of constructor arguments. A slot's meaning depends on which constructor ran, so slots
 * and get branches must stay in step. Each get call builds a new repository from fresh provider
 * reads.
 */
package providers

import app.badges.BadgeConnector
import app.badges.BadgeRepositoryImpl
import app.common.SecurePreferences
import app.database.dao.MessageDao
import app.devices.api.DeviceApi
import app.realtime.RealtimeSocketFactory
import school.repository.SchoolAppMapper
import app.school.SchoolAppModule_ProvideMessageDataMapperFactory
import school.repository.SchoolAppRepository
import auth.AuthRepository
import app.dispatch.DispatchersProvider
import app.util.SchoolAppModule_ProvideDispatchersFactory
import badges.BadgeDataMapper
import badges.BadgesModule_ProvideBadgeDataMapperFactory
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

public class ServiceProviderFactory : Factory<Any?> {
    /**
     * Set only by the constructors, to 0 or 1. get sends every nonzero value to the school app
     * branch.
     */
    val switchingId: Int

    // the module for the badge repository, the coroutine scope provider for the school app repository
    val module: Any
    /**
     * With id 0 the slots hold connector, auth repository, Int id, socket factory and badge
     * mapper. With id 1 they hold device API, message DAO, message mapper, preferences and
     * dispatchers.
     */
    val provider: Provider<*>
    val provider_2: Provider<*>
    val provider_3: Provider<*>
    val provider_4: Provider<*>
    val provider_5: Provider<*>

    /**
     * Badge constructor. Slot 5 always takes the badge data mapper singleton, and provider_3 must
     * yield a boxed Int.
     */
    public constructor(module: Any, provider: Provider<*>, provider_2: Provider<*>, provider_3: Provider<*>, provider_4: Provider<*>) {
        switchingId = 0
        this.module = module
        this.provider = provider
        this.provider_2 = provider_2
        this.provider_3 = provider_3
        this.provider_4 = provider_4
        this.provider_5 = BadgesModule_ProvideBadgeDataMapperFactory.InstanceHolder.INSTANCE
    }

    /**
     * School app constructor. Slot 3 takes the message mapper singleton and slot 5 the dispatchers
     * singleton. scopeProvider is stored in module, which get later casts back to Provider.
     */
    public constructor(provider: Provider<*>, provider_2: Provider<*>, provider_4: Provider<*>, scopeProvider: Provider<*>) {
        switchingId = 1
        this.provider = provider
        this.provider_2 = provider_2
        this.provider_3 = SchoolAppModule_ProvideMessageDataMapperFactory.InstanceHolder.INSTANCE
        this.provider_4 = provider_4
        this.provider_5 = SchoolAppModule_ProvideDispatchersFactory.InstanceHolder.INSTANCE
        this.module = scopeProvider
    }

    public override fun `get`(): Any? {
        return when (switchingId) {
            0 -> {
                val connector: BadgeConnector = provider.get() as BadgeConnector
                val authRepository: AuthRepository = provider_2.get() as AuthRepository
                val id: Int = provider_3.get() as Int
                val badgesWebSocketFactory: RealtimeSocketFactory = provider_4.get() as RealtimeSocketFactory
                val mapper: BadgeDataMapper = provider_5.get() as BadgeDataMapper
                // The constructor argument order differs from the slot order: the id goes first
                // and the connector third.
                BadgeRepositoryImpl(
                    id,
                    authRepository,
                    connector,
                    mapper,
                    badgesWebSocketFactory
                 )
            }
            else -> {
                val deviceApi: DeviceApi = provider.get() as DeviceApi
                val messageDao: MessageDao = provider_2.get() as MessageDao
                val messageDataMapper: SchoolAppMapper = provider_3.get() as SchoolAppMapper
                val preferences: SecurePreferences = provider_4.get() as SecurePreferences
                val dispatchersProvider: DispatchersProvider = provider_5.get() as DispatchersProvider
                // Works only after the second constructor, because that is where module receives a
                // Provider of CoroutineScope.
                val coroutineScope: CoroutineScope = (module as Provider<*>).get() as CoroutineScope
                SchoolAppRepository(
                    deviceApi,
                    messageDao,
                    messageDataMapper,
                    preferences,
                    dispatchersProvider,
                    coroutineScope
                )
            }
        }
    }

}
