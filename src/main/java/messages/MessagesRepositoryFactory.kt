/*
 * Builds a new MessagesListRepository on each get from six untyped providers, casting each value
 * to the type the constructor expects. ChatMapper is passed as an object reference rather than
 * through a provider. Because the providers are Provider<*>, a mismatched binding is caught only
 * by these casts, as a ClassCastException when get runs.
 */
package messages

import app.account.WardRepository
import app.chat.db.ChatDao
import app.chat.mapper.ChatMapper
import app.classes.ClassesRepository
import app.network5.NetworkMonitor
import app.socket.SocketFactory
import chat.messages.repository.MessagesListRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Makes the messages list's repository (API, chats DAO, classes, wards, network monitor, socket);
 * its mapper is a single object.
 */
class MessagesRepositoryFactory(
    private val apiProvider: Provider<*>,
    private val chatDaoProvider: Provider<*>,
    private val classesRepositoryProvider: Provider<*>,
    private val wardRepositoryProvider: Provider<*>,
    private val networkMonitorProvider: Provider<*>,
    private val socketFactoryProvider: Provider<*>,
) : Factory<MessagesListRepository> {

    /**
     * The order follows the constructor. ChatMapper sits third, between the chats DAO and the
     * classes repository, so a new constructor parameter must be placed to match.
     */
    override fun get(): MessagesListRepository = MessagesListRepository(
        apiProvider.get() as MessagesListApi,
        chatDaoProvider.get() as ChatDao,
        ChatMapper,
        classesRepositoryProvider.get() as ClassesRepository,
        wardRepositoryProvider.get() as WardRepository,
        networkMonitorProvider.get() as NetworkMonitor,
        socketFactoryProvider.get() as SocketFactory,
    )
}
