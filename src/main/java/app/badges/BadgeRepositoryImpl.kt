/*
 * Keeps the user's badge list and the most recently pushed badge in two state flows. A one-off
 * GraphQL query fills the list first, then messages from a realtime socket update it.
 * initSubscription does both and stays suspended while the socket's command channel delivers
 * messages. resetBadge is a separate mutation through the connector's current client. Every call
 * identifies the client by the URN built from clientId and the user by the auth repository's
 * userId.
 */
package app.badges

import auth.AuthRepository
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.branelor.chat.message_thread.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.branelor.chat.message_thread.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import badge.Badge
import badges.BadgeDataMapper
import timber.log.Timber
import app.socket.SocketCommandSender
import app.realtime.RealtimeSocketFactory

class BadgeRepositoryImpl(
    clientId: Int,
    private val authRepository: AuthRepository,
    private val connector: BadgeConnector,
    private val mapper: BadgeDataMapper,
    private val webSocketFactory: RealtimeSocketFactory,
) : BadgeRepository {

    private val badgesState = MutableStateFlow<List<Badge>>(emptyList())
    private val badges: StateFlow<List<Badge>> = badgesState.asStateFlow()

    private val selectedBadgeState = MutableStateFlow<Badge?>(null)
    private val selectedBadge = selectedBadgeState.asStateFlow()

    /**
     * Assigned only once the socket is up; disconnect checks it so no unsubscribe message is sent
     * when no subscription was started.
     */
    private lateinit var subscriptionId: UUID

    private var socketCommandSender: SocketCommandSender? = null

    /**
     * Clients are identified by URN, e.g. client 42 gives "urn:branelor:global:sso:client:42".
     */
    private val urnClientId = "urn:branelor:global:sso:client:$clientId"

    override fun getBadges(): StateFlow<List<Badge>> = badges

    override suspend fun resetBadge(classId: String, badgeType: String): Response<ResetBadgeCountMutation.Data> {
        return connector.client
            .mutate(
                ResetBadgeCountMutation(
                    authRepository.userId.value,
                    urnClientId,
                    classId,
                    badgeType
                )
            )
            .await()
    }

    override suspend fun initSubscription(scope: CoroutineScope) {
        // Only an ApolloException becomes an empty list here, and any other query failure leaves
        // this method before the socket is opened. A response without data also gives an empty
        // list.
        badgesState.value = try {
            connector.client.query(GetUserBadgesQuery(authRepository.userId.value, urnClientId)).await()
                .data
                ?.let {
                    mapper.mapBadges(it.getUserBadges?.badges)
                }.orEmpty()
        } catch (apolloException: ApolloException) {
            emptyList()
        }

        try {
            val sender = RealtimeSocketFactory.createSubscriptionClient(webSocketFactory, scope)
            socketCommandSender = sender

            // The serialized init message is cleaned of escaped line breaks and escaped '=' signs
            sender.sendCommand(
                Gson().toJson(SubscriptionInit())
                    .replace("\\\\n", "")
                    .replace("\\\\u003d", "=")
            )

            // A fresh id for each call; disconnect sends the same id to end this subscription.
            subscriptionId = UUID.randomUUID()

            socketCommandSender?.apply {
                sendCommand(
                    mapper.subscriptionCommand(
                        urnClientId,
                        authRepository.userId.value,
                        authRepository.getToken(),
                        URL(webSocketFactory.url.orEmpty()).host.orEmpty(),
                        subscriptionId
                    )
                )
            }

            // consumeEach suspends until the channel is closed and then cancels it; messages that
            // carry an exception are only logged.
            socketCommandSender?.commandChannel?.consumeEach { message ->
                when (val error = message.exception) {
                    null -> {
                        message.message?.body?.let { data ->
                            try {
                                val badge = mapper.mapBadge(data)
                                // Set even when mapBadge returns null, so selectedBadge can go
                                // back to null.
                                selectedBadgeState.value = badge
                                badgesState.value.let {
                                    // Replaces each entry with the same classId and badgeType and
                                    // never adds new entries, e.g. a pushed badge for class c1
                                    // replaces the c1 entry of that type, while a badge for a
                                    // class missing from the list changes only selectedBadge.
                                    it.map { current ->
                                        if (badge != null && badge.classId == current.classId &&
                                            badge.badgeType == current.badgeType
                                        ) {
                                            return@map badge
                                        }
                                        current
                                    }
                                }.also { badgesState.value = it }
                            } catch (exception: Exception) {
                                Timber.d(exception.message.toString())
                            }
                        }
                    }

                    else -> {
                        Timber.d(error, "Error Occurred")
                    }
                }
            }
        } catch (exception: Exception) {
            Timber.d(exception, "Error Occurred")
        }
    }

    override fun getSelectedBadge(): StateFlow<Badge?> = selectedBadge

    override fun disconnect() {
        if (::subscriptionId.isInitialized) {
            socketCommandSender?.sendCommand(
                Gson().toJson(MercurySubscriptionDisconnectCommand(id = subscriptionId.toString()))
            )
        }

        socketCommandSender?.apply {
            // The sender's sequence counter drops on every disconnect, and the socket is torn down
            // only when it reaches zero. Close code 1000 is a normal WebSocket closure, and the
            // ping job is cancelled after the socket is dropped.
            if (--sequence == 0) {
                try {
                    val localSocket = socket
                    if (localSocket != null) {
                        localSocket.webSocket?.close(1000, null)
                        localSocket.webSocket = null
                        localSocket.pingJob?.cancel()
                    }
                    socket = null
                } catch (exception: Exception) {
                    // errors while closing the socket are ignored
                }
            }
        }
        // Cleared in every case, so a second disconnect sends nothing and does not lower the
        // counter again.
        socketCommandSender = null
    }
}
