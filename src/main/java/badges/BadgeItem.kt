/*
 * Converts badge JSON into Badge objects and builds the start message for a badge-update
 * subscription. toBadgeItems expands a map keyed by id into three badges per key. parseBadgeUpdate
 * reads one pushed update whose inner data field is itself a JSON string, so it is parsed twice.
 * buildSubscriptionMessage streams the start frame with authorization extensions and the query.
 * Each function makes its own Gson or writer, so they share no state.
 */
package badges

import badge.Badge
import badge.BadgeType
import com.branelor.badges.remote.models.BadgeDTO
import com.branelor.badges.remote.models.SubscriptionBadges
import com.branelor.badges.remote.models.SubscriptionPayload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonWriter
import java.io.StringWriter
import java.util.UUID
import app.util.intValueOrZero

/**
 * Only String receivers are parsed; any other value, null included, gives an empty list.
 */
fun Any?.toBadgeItems(): List<Badge> {
    if (this is String) {
        val gson = Gson()
        val type = object : TypeToken<Map<String, BadgeDTO>>() {}.type
        // A JSON null body parses to null, which orEmpty turns into no badges; for example one key
        // "c1" yields three badges: classwork, messages and stream, each keyed "c1".
        return gson.fromJson<Map<String, BadgeDTO>?>(this, type).orEmpty().flatMap { (key, value) ->
            listOf(
                Badge(
                    value.classwork,
                    key,
                    BadgeType.CLASSWORK
                ),
                Badge(value.messages, key, BadgeType.MESSAGES)
                ,
            Badge(value.stream, key, BadgeType.STREAM)
            )
        }
    }
    return emptyList()
}

fun parseBadgeUpdate(subscriptionMessage: String): Badge? {
    val gson = Gson()
    val subscriptionPayload = gson.fromJson(subscriptionMessage, SubscriptionPayload::class.java)
    val badgeType = subscriptionPayload?.data?.userBadges?.badgeType
    // The userBadges data field holds JSON text, so it is parsed again into SubscriptionBadges; if
    // it is absent the result is null.
    val subscriptionBadges = gson.fromJson(
        subscriptionPayload?.data?.userBadges?.data,
        SubscriptionBadges::class.java
    )

    // An unknown or missing badge_type gives null; each known type takes its count from the
    // matching SubscriptionBadges field.
    return when (badgeType) {
        "messages" -> {
            Badge(
                subscriptionBadges?.messages.intValueOrZero(),
                subscriptionPayload?.data?.userBadges?.classId ?: "",
                BadgeType.MESSAGES
            )
        }
        "stream" -> {
            Badge(
                subscriptionBadges?.stream.intValueOrZero(),
                subscriptionPayload?.data?.userBadges?.classId ?: "",
                BadgeType.STREAM
            )
        }
        "classwork" -> {
            Badge(
                subscriptionBadges?.classwork.intValueOrZero(),
                subscriptionPayload?.data?.userBadges?.classId ?: "",
                BadgeType.CLASSWORK
            )
        }
        else -> null
    }
}

/**
 * Produces a frame shaped like
 * {"id","type":"start","payload":{"extensions":{"authorization":{"host","Authorization"}},"query","data"}},
 * with id taken from the given UUID.
 */
fun buildSubscriptionMessage(
    clientId: String,
    userId: String,
    token: String,
    host: String,
    id: UUID,
): String {

    val sink = StringWriter()
    JsonWriter(sink).use { writer ->
        writer.beginObject()
        writer.name("id").value(id.toString())
        writer.name("type").value("start")

        writer.name("payload")
        writer.beginObject()

        writer.name("extensions")
        writer.beginObject()
        writer.name("authorization")
        writer.beginObject()

        writer.name("host").value(host)
        writer.name("Authorization").value(token)

        // Closes authorization first, then extensions, so query and data land directly inside
        // payload.
        writer.endObject()
        writer.endObject()


        writer.name("query").value("subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {    badges\n    class_id\n    badge_type\n    __typename\n  }\n}\n")

        // data carries the query and variables already serialized as one JSON string, with
        // clientId and userId joined in by concatenation.
        writer.name("data")
            .value("{\"query\":\"subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {\\n" +
                    "  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {\\n" +
                    "    badges\\n" +
                    "    class_id\\n" +
                    "    badge_type\\n" +
                    "    __typename\\n" +
                    "  }\\n" +
                    "}\\n" +
                    "\",\"variables\":{\"clientId\":\"" + clientId + "\",\"userId\":\"" + userId + "\"}}")
        // Closes payload and then the outer object; the use block closes the writer before the
        // sink is read.
        writer.endObject()
        writer.endObject()
    }
    return sink.toString()
}
