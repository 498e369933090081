package app.badges

import auth.AuthRepository
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.branelor.badges.remote.models.SubscriptionInit
import com.google.gson.Gson
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mappers.BadgeMapper
import models.Badge
import app.socket.SocketCommandSender
import websocket.WebSocketFactory

class BadgeRepositoryImpl(
    clientId: Int,
    private val authRepository: AuthRepository,
    private val connector: BadgeConnector,
    private val mapper: BadgeMapper,
    private val webSocketFactory: WebSocketFactory,
) : BadgeRepository {

    private val badgesState = MutableStateFlow<List<Badge>>(emptyList())
    private val badges: StateFlow<List<Badge>> = badgesState.asStateFlow()

    private val selectedBadgeState = MutableStateFlow<Badge?>(null)
    private val selectedBadge = selectedBadgeState.asStateFlow()

    private lateinit var subscriptionId: UUID

    private var socketCommandSender: SocketCommandSender? = null

    /**
     * Clients are identified by URN, e.g. client 42 gives "urn:branelor:global:sso:client:42".
     */
    private val urnClientId = "urn:branelor:global:sso:client:$clientId"

    override fun getBadges(): StateFlow<List<Badge>> = badges

    override suspend fun resetBadge(classId: String, badgeType: String): Response<ResetBadgeQuery.Data> {
        return connector.client
            .query(
                ResetBadgeQuery(
                    authRepository.userId.value,
                    urnClientId,
                    classId,
                    badgeType
                )
            )
            .httpCachePolicy(b3.a_2.t)
            .await()
    }

    override suspend fun initSubscription(scope: CoroutineScope) {
        // Any ApolloException leaves an empty list, so the socket subscription still starts after
        // a failed initial query.
        badgesState.value = try {
            connector.client.query(BadgesQuery(authRepository.userId.value, urnClientId)).await()
                .data
                ?.let {
                    mapper.mapBadges(it.badges?.items)
                }.orEmpty()
        } catch (apolloException: ApolloException) {
            emptyList()
        }

        try {
            val sender = webSocketFactory.create(scope)
            socketCommandSender = sender

            // The serialized init message is cleaned of escaped line breaks and escaped '=' signs
            sender.send(
                Gson().toJson(SubscriptionInit())
                    .replace("\\\\n", "")
                    .replace("\\\\u003d", "=")
            )

            // A fresh id per subscription; disconnect sends this same id to end it.
            subscriptionId = UUID.randomUUID()

            socketCommandSender?.apply {
                send(
                    mapper.subscriptionCommand(
                        urnClientId,
                        authRepository.userId.value,
                        authRepository.getToken(),
                        URL(webSocketFactory.url.orEmpty()).host.orEmpty(),
                        subscriptionId
                    )
                )
            }

            // Runs until the message channel closes, so initSubscription suspends for the whole
            // life of the subscription.
            socketCommandSender?.messages?.consumeEach { message ->
                when (val error = message.error) {
                    null -> {
                        message.payload?.data?.let { data ->
                            try {
                                val badge = mapper.mapBadge(data)
                                // Every pushed badge becomes the selected one, even when it
                                // matches no listed entry.
                                selectedBadgeState.value = badge
                                badgesState.value.let {
                                    // Replaces only the entry with the same classId and badgeType;
                                    // a pushed badge with no match is not added to the list.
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
                                au.a_2.a.d(exception.message.toString())
                            }
                        }
                    }

                    else -> {
                        au.a_2.a.d("Error Occurred", error)
                    }
                }
            }
        } catch (exception: Exception) {
            au.a_2.a.d("Error Occurred", exception)
        }
    }

    override fun getSelectedBadge(): StateFlow<Badge?> = selectedBadge

    override fun disconnect() {
        // subscriptionId is set only after the init message is sent, so a failed or never-run
        // subscription sends no disconnect command.
        if (::subscriptionId.isInitialized) {
            socketCommandSender?.send(
                Gson().toJson(BadgeSubscriptionDisconnectCommand(id = subscriptionId.toString()))
            )
        }

        socketCommandSender?.apply {
            // The shared socket is closed only when the last client releases it, so other holders
            // keep their connection.
            if (--clientCount == 0) {
                try {
                    val localSocket = connection
                    if (localSocket != null) {
                        localSocket.webSocket?.close(1000, null)
                        localSocket.webSocket = null
                        localSocket.job.k(null)
                    }
                    connection = null
                } catch (exception: Exception) {
                    // errors while closing the socket are ignored
                }
            }
        }
        // Dropping the sender makes a second disconnect skip the release step, so clientCount is
        // decremented once per subscription.
        socketCommandSender = null
    }
}
