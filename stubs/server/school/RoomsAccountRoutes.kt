package school

/*
 * The rooms platform's account and classes endpoints (the app's platform_url points at the
 * stand-in's root; these requests carry the auth server's access token):
 *   v1/clients/{id}/settings   the chat, badges and websocket URLs, all pointing at this stand-in
 *   v1/whoami                  the signed-in user's rooms record (data "rooms_users" by user id)
 *   v1/users/available_wards   a guardian's children (data "wards" by user id)
 *   v1/classes_teachers        the classes of the ward in the Lms-Ward-Id header, or of the signed-in
 *                              user without one (data "classes", each with its "_students" urns)
 *   v1/classes/{id}/settings   the class's sections (the class's "_settings")
 */

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

fun SchoolServer.roomsAccountRoutes(call: SchoolServer.Call): MockResponse? {
    val request = call.request
    if (call.method != "GET") return null
    return when {
        call.route("v1/clients/*/settings") -> {
            signedIn(request)
            val ws = baseUrl.replaceFirst("http", "ws")
            ok(JsonObject().apply {
                addProperty("chatBaseUrl", baseUrl)
                addProperty("badgesHttpsUrl", "${baseUrl}graphql")
                addProperty("badgesWssUrl", "${ws}graphql/realtime")
                addProperty("lmsChatWebsocketsUrl", "${ws}cable")
                addProperty("graphqlWebsocketsUrl", "${ws}graphql/realtime")
                addProperty("flaggedMessagesActive", true)
            })
        }
        call.route("v1/whoami") -> ok(roomsUser(signedIn(request)) ?: return error(404, "no rooms user"))
        call.route("v1/users/available_wards") -> {
            val user = signedIn(request)
            if (call.url.queryParameter("client_id")?.startsWith("urn:branelor:global:sso:client:") != true) {
                return error(422, "client_id must be a client urn")
            }
            ok(JsonObject().apply {
                add("wards", data.getAsJsonObject("wards")?.getAsJsonArray(user["id"].asString) ?: JsonArray())
            })
        }
        call.route("v1/classes_teachers") -> {
            val user = signedIn(request)
            val member = request.getHeader("Lms-Ward-Id")?.takeIf { it.isNotEmpty() }?.also { ward ->
                if (wards(user).none { it == ward }) return error(403, "not your ward")
            } ?: roomsUser(user)?.get("user_id")?.asString
            ok(JsonObject().apply {
                add("classes", array(items(data, "classes").filter { cls ->
                    cls.getAsJsonArray("_students")?.any { it.asString == member } == true
                }))
            })
        }
        call.route("v1/classes/*/settings") -> {
            signedIn(request)
            val cls = roomsClass(call.segments[2]) ?: return error(404, "no class ${call.segments[2]}")
            ok(JsonObject().apply { add("settings", cls["_settings"] ?: JsonObject()) })
        }
        else -> null
    }
}

/** The rooms record (whoami) of an auth server user. */
internal fun SchoolServer.roomsUser(user: JsonObject): JsonObject? =
    data.getAsJsonObject("rooms_users")?.getAsJsonObject(user["id"].asString)

/** The user urns of [user]'s wards. */
internal fun SchoolServer.wards(user: JsonObject): List<String> =
    items(data.getAsJsonObject("wards"), user["id"].asString).map { it["userId"].asString }

/** The data's class with this id (the class urn). */
internal fun SchoolServer.roomsClass(id: String): JsonObject? =
    items(data, "classes").firstOrNull { it["id"].asString == id }
