package school

/*
 * The badges service (the client settings point badges_url at <root>graphql and the sockets at
 * <root>graphql/realtime):
 *   POST graphql           the GraphQL operations the app sends: getUserBadgesQuery (the user's unread
 *                          counts by class, as the AWSJSON string the app parses) and resetBadgeCount
 *                          (one count of a class back to 0, kept, and pushed to the user's sockets)
 *   GET graphql/realtime   the realtime socket (graphql-ws frames): connection_init is acknowledged,
 *                          a "start" of onUpdateUserBadges subscribes the socket to its userId
 * The counts sit in the data file under "badges": user id -> class id -> {classwork, messages, stream}.
 * Tests push an update with pushBadge(...).
 */

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/** An open onUpdateUserBadges subscription: the socket, the subscription's id and the user id. */
private class BadgeSubscriber(val socket: WebSocket, val id: String, val userId: String)

private val subscribers = WeakHashMap<SchoolServer, MutableList<BadgeSubscriber>>()
private val openSockets = WeakHashMap<SchoolServer, MutableList<WebSocket>>()

/** Ends the open badge sockets (MockWebServer's shutdown would wait for them in vain). */
internal fun SchoolServer.closeBadgeSockets() {
    val sockets = synchronized(this) { openSockets.remove(this).orEmpty().toList() }
    sockets.forEach { it.close(1001, "shutdown") }
}

fun SchoolServer.badgesRoutes(call: SchoolServer.Call): MockResponse? = when {
    call.method == "POST" && call.route("graphql") -> {
        val user = signedIn(call.request)
        val body = call.body()
        val variables = body.getAsJsonObject("variables") ?: JsonObject()
        val userId = variables["user_id"]?.asString
        if (userId != user["id"].asString) throw SchoolServer.Refused(error(403, "not your badges"))
        when (body["operationName"]?.asString) {
            "getUserBadgesQuery" -> ok(JsonObject().apply {
                add("data", JsonObject().apply {
                    add("getUserBadges", JsonObject().apply {
                        val counts = userBadges(userId)
                        addProperty("__typename", "UserBadges")
                        addProperty("badges", Gson().toJson(counts))
                        add("class_id", null)
                        addProperty("client_id", variables["client_id"]?.asString)
                        addProperty("total_badges", counts.entrySet().sumOf { (_, c) -> c.asJsonObject.entrySet().sumOf { it.value.asInt } })
                        addProperty("user_id", userId)
                    })
                })
            })
            "resetBadgeCount" -> {
                val classId = variables["class_id"].asString
                val type = variables["badge_type"].asString
                val counts = pushBadge(userId, classId, type, 0)
                ok(JsonObject().apply {
                    add("data", JsonObject().apply {
                        add("resetBadgeCount", JsonObject().apply {
                            addProperty("__typename", "UserBadges")
                            addProperty("badge_type", type)
                            addProperty("badges", Gson().toJson(counts))
                            addProperty("class_id", classId)
                            addProperty("client_id", variables["client_id"]?.asString)
                            addProperty("user_id", userId)
                        })
                    })
                })
            }
            else -> error(400, "unknown operation ${body["operationName"]}")
        }
    }
    call.method == "GET" && call.route("graphql/realtime") ->
        MockResponse().withWebSocketUpgrade(BadgeSocket(this))
    else -> null
}

/** User [userId]'s counts by class id (kept in the data, so a reset stays). */
internal fun SchoolServer.userBadges(userId: String): JsonObject {
    val all = data.getAsJsonObject("badges") ?: JsonObject().also { data.add("badges", it) }
    return all.getAsJsonObject(userId) ?: JsonObject().also { all.add(userId, it) }
}

/**
 * Sets user [userId]'s [type] count ("classwork", "messages", "stream") of class [classId] and pushes
 * it to the user's open subscriptions, as the realtime service does; returns that class's counts.
 */
fun SchoolServer.pushBadge(userId: String, classId: String, type: String, count: Int): JsonObject {
    val counts = synchronized(this) {
        val byClass = userBadges(userId)
        val counts = byClass.getAsJsonObject(classId) ?: JsonObject().also { byClass.add(classId, it) }
        counts.addProperty(type, count)
        counts
    }
    val update = JsonObject().apply {
        add("data", JsonObject().apply {
            add("onUpdateUserBadges", JsonObject().apply {
                addProperty("badges", Gson().toJson(counts))
                addProperty("class_id", classId)
                addProperty("badge_type", type)
                addProperty("__typename", "UserBadges")
            })
        })
    }
    subscribers[this].orEmpty().filter { it.userId == userId }.forEach { sub ->
        sub.socket.send(Gson().toJson(JsonObject().apply {
            addProperty("id", sub.id)
            addProperty("type", "data")
            add("payload", update)
        }))
    }
    return counts
}

/** The number of open badge subscriptions of user [userId]. */
fun SchoolServer.badgeSubscriptions(userId: String): Int = subscribers[this].orEmpty().count { it.userId == userId }

private class BadgeSocket(val server: SchoolServer) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        synchronized(server) { openSockets.getOrPut(server) { mutableListOf() } += webSocket }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        when (frame["type"]?.asString) {
            "connection_init" -> webSocket.send("{\"type\":\"connection_ack\"}")
            "start" -> {
                val payload = frame.getAsJsonObject("payload") ?: return
                if (payload["query"]?.asString?.contains("onUpdateUserBadges") != true) return
                val variables = runCatching {
                    JsonParser.parseString(payload["data"].asString).asJsonObject.getAsJsonObject("variables")
                }.getOrNull() ?: return
                val userId = variables["userId"]?.asString ?: return
                synchronized(server) {
                    subscribers.getOrPut(server) { mutableListOf() } += BadgeSubscriber(webSocket, frame["id"].asString, userId)
                }
                webSocket.send("{\"type\":\"start_ack\",\"id\":\"${frame["id"].asString}\"}")
            }
            "stop" -> synchronized(server) { subscribers[server]?.removeAll { it.socket == webSocket && it.id == frame["id"]?.asString } }
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = forget(webSocket)

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)

    private fun forget(webSocket: WebSocket) {
        synchronized(server) {
            subscribers[server]?.removeAll { it.socket == webSocket }
            openSockets[server]?.remove(webSocket)
        }
    }
}
