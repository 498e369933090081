package school

/*
 * The stand-in's class messages part (the chat API at the app's chat_url, which the client settings
 * point at this server, and its realtime socket): the signed-in user's threads with their unread and
 * flagged counts, a thread's messages (all, or those with attachments), sending a message (pushed to
 * the thread's sockets on channel 1 with its deliveryId shortly after the answer: the app's delivery ack), read marks,
 * translations, flags and their removal, a class's attendees, and finding or starting a thread.
 * Data file keys: "chat_threads" (ChatThreadDTO-shaped, with class_id and participants; "_last_read"
 * maps a user id to the last message id it read), "chat_messages" (MessageDTO-shaped, with
 * chat_thread_id; "_translations" maps a language to the translated content) and "class_attendees"
 * (ParticipantListDTO by class id). What the app changes is kept there. An attachment's url "/files/<name>"
 * is answered on this server (GET files/<name>, a few bytes).
 * The socket (graphql/realtime: the client settings' graphqlWebsocketsUrl, shared with the badges' socket,
 * which is why chatRoutes comes before badgesRoutes) speaks the frames the app's MercuryWebSocketListener reads: "connection_ack" on open,
 * then it takes the app's monitorIDs subscription and sends "data" frames
 * {payload: {data: {monitorIDs: {id, chan, body}}}} whose id holds {payload: <the message>}.
 */

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.Instant
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.WeakHashMap
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okhttp3.mockwebserver.MockResponse

private class ChatState {
    /** thread id -> the sockets subscribed to it */
    val sockets = mutableMapOf<String, MutableSet<WebSocket>>()
    var nextId = 1
}

/** Sends the pushes that follow an answer (a sent message's delivery ack). */
private val later: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { Thread(it, "chat-push").apply { isDaemon = true } }

private val chatStates = WeakHashMap<SchoolServer, ChatState>()
private val SchoolServer.chat get() = synchronized(chatStates) { chatStates.getOrPut(this) { ChatState() } }

/** The rooms user id (whoami's user_id, the "rooms_users" record's) of a signed-in user. */
private fun SchoolServer.roomsUserId(user: JsonObject): String =
    data.getAsJsonObject("rooms_users")?.getAsJsonObject(user["id"].asString)?.get("user_id")?.asString ?: user["id"].asString

private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

private fun SchoolServer.threads() = items(data, "chat_threads")
private fun SchoolServer.messages(threadId: String) =
    items(data, "chat_messages").filter { it.str("chat_thread_id") == threadId }.sortedBy { it.str("created_at") }

private fun SchoolServer.thread(id: String): JsonObject =
    threads().firstOrNull { it.str("id") == id } ?: throw SchoolServer.Refused(error(404, "no chat thread $id"))

private fun JsonObject.hasMember(userId: String) =
    getAsJsonArray("participants")?.any { it.asJsonObject.str("userId") == userId } == true

/** The thread [id] if [userId] takes part in it; 403 otherwise. */
private fun SchoolServer.memberThread(id: String, userId: String): JsonObject =
    thread(id).takeIf { it.hasMember(userId) } ?: throw SchoolServer.Refused(error(403, "not a participant of $id"))

/** Messages of [thread] after the last one [userId] read, not sent by that user. */
private fun SchoolServer.unread(thread: JsonObject, userId: String): List<JsonObject> {
    val all = messages(thread.str("id")!!)
    val lastRead = thread.getAsJsonObject("_last_read")?.str(userId)
    val after = all.indexOfFirst { it.str("id") == lastRead }.let { if (lastRead == null) 0 else it + 1 }
    return all.drop(after).filter { it.getAsJsonObject("created_by")?.str("userId") != userId }
}

private fun SchoolServer.markRead(thread: JsonObject, userId: String) {
    val last = messages(thread.str("id")!!).lastOrNull()?.str("id") ?: return
    (thread.getAsJsonObject("_last_read") ?: JsonObject().also { thread.add("_last_read", it) }).addProperty(userId, last)
}

/** A thread as the list shows it to [userId]: its last message and the counts computed from the messages. */
private fun SchoolServer.threadFor(thread: JsonObject, userId: String) = thread.deepCopy().apply {
    val all = messages(thread.str("id")!!)
    val unread = unread(thread, userId).size
    addProperty("unread_messages", unread > 0)
    addProperty("unread_messages_count", unread)
    addProperty("flagged_message_count", all.count { it["flagged"]?.asBoolean == true })
    addProperty("attachment_count", all.sumOf { it.getAsJsonArray("attachments")?.size() ?: 0 }.toString())
    addProperty("totalParticipantsCount", getAsJsonArray("participants")?.size() ?: 0)
    all.lastOrNull()?.let { add("last_message_sent", array(listOf(it))[0]) }
}

/** [items] from offset page_token, page_size of them, with the token of the next page ("" after the last). */
private fun SchoolServer.tokenPage(call: SchoolServer.Call, key: String, items: List<JsonObject>, size: Int = 20) =
    JsonObject().apply {
        val from = call.url.queryParameter("page_token")?.toIntOrNull() ?: 0
        val n = call.url.queryParameter("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: size
        add(key, array(items.drop(from).take(n)))
        addProperty("next_page_token", if (from + n < items.size) "${from + n}" else "")
        addProperty("previous_page_token", if (from > 0) "${maxOf(0, from - n)}" else "")
        add("page_info", JsonObject().apply {
            addProperty("total_items", items.size)
            addProperty("total_pages", maxOf(1, (items.size + n - 1) / n))
        })
    }

/** [message] with its attachments' urls on this server ("/files/..." in the data). */
private fun SchoolServer.withFiles(message: JsonObject) = message.deepCopy().apply {
    getAsJsonArray("attachments")?.map { it.asJsonObject }?.forEach { attachment ->
        attachment.str("url")?.takeIf { it.startsWith("/") }?.let { attachment.addProperty("url", baseUrl + it.removePrefix("/")) }
    }
}

/** Keeps a new message of [userId] in [thread]. */
private fun SchoolServer.keepMessage(thread: JsonObject, userId: String, content: String, attachmentIds: List<String>, deliveryId: String?) =
    JsonObject().apply {
        addProperty("id", "msg-new-${chat.nextId++}")
        addProperty("deliveryId", deliveryId)
        addProperty("chat_thread_id", thread.str("id"))
        addProperty("content", content)
        addProperty("created_at", Instant.now().toString())
        add("created_by", thread.getAsJsonArray("participants").map { it.asJsonObject }.first { it.str("userId") == userId }.deepCopy())
        add("attachments", JsonArray().apply {
            attachmentIds.forEach { id -> add(JsonObject().apply { addProperty("id", id) }) }
        })
        addProperty("flagged", false)
        addProperty("messageType", "MESSAGE_TYPE_TEXT")
        data.getAsJsonArray("chat_messages").add(this)
    }

/** The number of sockets subscribed to thread [threadId]. */
fun SchoolServer.chatSubscribers(threadId: String): Int = synchronized(this) { chat.sockets[threadId].orEmpty().size }

/** Another member's message, as the chat service gets it from that member's app: kept and pushed to the thread's sockets. */
fun SchoolServer.deliverChatMessage(threadId: String, userId: String, content: String): JsonObject = synchronized(this) {
    keepMessage(memberThread(threadId, userId), userId, content, emptyList(), null).also { push(threadId, 1, it) }
}

/** Pushes a monitorIDs update on channel [chan] to the sockets of thread [threadId]. */
private fun SchoolServer.push(threadId: String, chan: Int, message: JsonObject) {
    val id = JsonObject().apply { add("payload", array(listOf(message))[0]) }
    val frame = JsonObject().apply {
        addProperty("type", "data")
        add("payload", JsonObject().apply {
            add("data", JsonObject().apply {
                add("monitorIDs", JsonObject().apply {
                    addProperty("id", Gson().toJson(id))
                    addProperty("chan", chan)
                    addProperty("body", threadId)
                })
            })
        })
    }
    chat.sockets[threadId].orEmpty().toList().forEach { it.send(Gson().toJson(frame)) }
}

/**
 * The realtime socket, one URL for the chat and the badges (the client settings give both the same
 * graphqlWebsocketsUrl): welcomes the app on open ("connection_ack": the chat's listener sends its
 * subscription only after a welcome), takes the chat's monitorIDs subscriptions (by thread id), and hands
 * every event to the badges' socket ([badges], BadgesRoutes), which sees the socket through [Acked]
 * (its own connection_ack to the chat's connection_init would welcome the chat's listener again, and
 * that one answers a welcome with its subscription and connection_init: an endless round).
 */
private class ChatSocket(private val server: SchoolServer, private val badges: WebSocketListener?) : WebSocketListener() {
    private val acked = WeakHashMap<WebSocket, Acked>()
    private fun acked(webSocket: WebSocket) = synchronized(acked) { acked.getOrPut(webSocket) { Acked(webSocket) } }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        webSocket.send("""{"type":"connection_ack"}""")
        badges?.onOpen(acked(webSocket), response)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val threads = Regex("""id:\\?"([^"\\]+)\\?", chan: 1""").findAll(text).map { it.groupValues[1] }.toSet()
        synchronized(server) { threads.forEach { server.chat.sockets.getOrPut(it) { mutableSetOf() } += webSocket } }
        badges?.onMessage(acked(webSocket), text)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        synchronized(server) { server.chat.sockets.values.forEach { it -= webSocket } }
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        badges?.onClosed(acked(webSocket), code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        synchronized(server) { server.chat.sockets.values.forEach { it -= webSocket } }
        badges?.onFailure(acked(webSocket), t, response)
    }
}

/** A socket whose connection_ack frames are dropped: the socket sent its welcome on open already. */
private class Acked(private val socket: WebSocket) : WebSocket by socket {
    override fun send(text: String): Boolean = text.replace(" ", "") == """{"type":"connection_ack"}""" || socket.send(text)
    override fun send(bytes: ByteString): Boolean = socket.send(bytes)
}

fun SchoolServer.chatRoutes(call: SchoolServer.Call): MockResponse? {
    val segments = call.segments
    fun route(method: String, pattern: String) = call.method == method && call.route(pattern)
    if (route("GET", "graphql/realtime")) return MockResponse().withWebSocketUpgrade(ChatSocket(this, badgesRoutes(call)?.webSocketListener))
    if (route("GET", "files/*")) {
        // a message attachment's file (its url in the data, "/files/<name>")
        val name = segments[1]
        items(data, "chat_messages").flatMap { items(it, "attachments") }.firstOrNull { it.str("url") == "/files/$name" }
            ?: return error(404, "no file $name")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream").setBody("%PDF-1.4 $name")
    }
    if (segments.getOrNull(0) != "v1") return null
    return when {
        route("GET", "v1/chat_threads") -> {
            val me = roomsUserId(signedIn(call.request))
            val mine = threads().filter { it.hasMember(me) }.map { threadFor(it, me) }
                .sortedByDescending { it.getAsJsonObject("last_message_sent")?.str("created_at").orEmpty() }
            ok(tokenPage(call, "chat_threads", mine))
        }
        route("GET", "v1/chat_threads/*/messages") -> {
            val me = roomsUserId(signedIn(call.request))
            val thread = memberThread(segments[2], me)
            val all = messages(segments[2]).reversed()
            val shown = when (call.url.queryParameter("filter")) {
                "MESSAGES_FILTER_ATTACHMENTS" -> all.filter { (it.getAsJsonArray("attachments")?.size() ?: 0) > 0 }
                else -> all
            }
            if (call.url.queryParameter("updateLastMessageReadAt") == "UPDATE_LAST_MESSAGE_READ_AT") markRead(thread, me)
            ok(tokenPage(call, "messages", shown.map { withFiles(it) }).apply { add("participants", thread["participants"]) })
        }
        route("POST", "v1/chat_threads/*/messages") -> {
            val me = roomsUserId(signedIn(call.request))
            val thread = memberThread(segments[2], me)
            val body = call.body()
            val content = body.str("content").orEmpty()
            val attachmentIds = body.getAsJsonArray("attachment_ids")?.map { it.asString }.orEmpty()
            if (content.isBlank() && attachmentIds.isEmpty()) return error(422, "empty message")
            val message = keepMessage(thread, me, content, attachmentIds, body.str("deliveryId"))
            if (body.str("updateLastMessageReadAt") == "UPDATE_LAST_MESSAGE_READ_AT") markRead(thread, me)
            // the delivery ack follows the answer, as the chat service sends it once the message is stored
            later.schedule(Runnable { synchronized(this) { push(segments[2], 1, message) } }, 200, TimeUnit.MILLISECONDS)
            ok(message)
        }
        route("POST", "v1/messages/mark_as_read") -> {
            val me = roomsUserId(signedIn(call.request))
            val id = call.body().str("chatThreadId") ?: return error(422, "chatThreadId missing")
            markRead(memberThread(id, me), me)
            ok(JsonObject())
        }
        route("POST", "v1/messages/*/translate") -> {
            signedIn(call.request)
            val language = call.body().str("language_to_translate").orEmpty()
            val message = items(data, "chat_messages").firstOrNull { it.str("id") == segments[2] }
                ?: return error(404, "no message ${segments[2]}")
            val text = message.getAsJsonObject("_translations")?.str(language.take(2))
                ?: return error(422, "no translation to '$language'")
            ok(JsonObject().apply {
                addProperty("message_id", segments[2])
                addProperty("content", text)
            })
        }
        route("POST", "v1/messages/*/flag") -> {
            val me = roomsUserId(signedIn(call.request))
            val body = call.body()
            val message = items(data, "chat_messages").firstOrNull { it.str("id") == segments[2] }
                ?: return error(404, "no message ${segments[2]}")
            memberThread(message.str("chat_thread_id")!!, me)
            if (body.str("reason_type").isNullOrBlank()) return error(422, "reason_type missing")
            message.addProperty("flagged", true)
            message.add("flag_details", JsonObject().apply {
                addProperty("message_flag_id", "flag-${chat.nextId++}")
                val reporter = thread(message.str("chat_thread_id")!!).getAsJsonArray("participants").map { it.asJsonObject }.first { it.str("userId") == me }
                add("reported_by", JsonObject().apply {
                    addProperty("id", me)
                    addProperty("user_id", me)
                    addProperty("first_name", reporter.str("firstName"))
                    addProperty("last_name", reporter.str("lastName"))
                })
                addProperty("status", "STATUS_UNRESOLVED")
                addProperty("reason", body.str("reason"))
                addProperty("reason_type", body.str("reason_type"))
            })
            push(message.str("chat_thread_id")!!, 3, message)
            ok(JsonObject())
        }
        route("PATCH", "v1/message_flags/*/remove") -> {
            val me = roomsUserId(signedIn(call.request))
            val message = items(data, "chat_messages").firstOrNull {
                it.getAsJsonObject("flag_details")?.str("message_flag_id") == segments[2]
            } ?: return error(404, "no flag ${segments[2]}")
            memberThread(message.str("chat_thread_id")!!, me)
            message.addProperty("flagged", false)
            message.add("flag_details", JsonNull.INSTANCE)
            push(message.str("chat_thread_id")!!, 8, message)
            ok(JsonObject())
        }
        route("GET", "v1/classes/*/attendees") -> {
            signedIn(call.request)
            val classId = chatClassOf(call, segments[2])
            ok(data.getAsJsonObject("class_attendees")?.getAsJsonObject(classId) ?: JsonObject())
        }
        route("POST", "v1/chat_threads/find") -> {
            val me = roomsUserId(signedIn(call.request))
            val body = call.body()
            val wanted = body.getAsJsonArray("participantUserIds")?.map { it.asString }.orEmpty().toSet() + me
            threads().firstOrNull { thread ->
                thread.str("class_id") == body.str("class_id") &&
                    thread.getAsJsonArray("participants").map { it.asJsonObject.str("userId") }.toSet() == wanted
            }?.let { ok(threadFor(it, me)) }
                // gRPC's NOT_FOUND (5): the app starts a new thread on it
                ?: error(404, "no such thread", bodyCode = 5)
        }
        route("POST", "v1/chat_threads") -> {
            val me = roomsUserId(signedIn(call.request))
            val body = call.body()
            val classId = body.str("classId") ?: return error(422, "classId missing")
            val ids = body.getAsJsonArray("participantUserIds")?.map { it.asString }.orEmpty().toSet() + me
            val attendees = data.getAsJsonObject("class_attendees")?.getAsJsonObject(classId)
            val people = listOf("students", "teachers").flatMap { items(attendees, it) }
                .flatMap { listOf(it) + items(it, "guardians") }
            val thread = JsonObject().apply {
                addProperty("id", "thread-new-${chat.nextId++}")
                addProperty("class_id", classId)
                addProperty("title", "")
                add("participants", JsonArray().apply {
                    ids.forEach { id -> add(people.firstOrNull { it.str("userId") == id } ?: JsonObject().apply { addProperty("userId", id) }) }
                })
            }
            data.getAsJsonArray("chat_threads").add(thread)
            ok(threadFor(thread, me))
        }
        else -> null
    }
}

/** The class a path segment names: itself, or for the app's unfilled "[class_id]" the class the user opened last. */
private fun SchoolServer.chatClassOf(call: SchoolServer.Call, segment: String): String =
    classOf(call, segment.replace("%5B", "[").replace("%5D", "]"))
