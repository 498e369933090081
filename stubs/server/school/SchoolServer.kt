package school

/*
 * Stand-in for the school's server, for the launcher and the tests: no such server can be had here.
 * It serves the endpoints that the app calls (paths, parameters and JSON shapes taken from the app's
 * own Retrofit interfaces and DTOs) from the data file it is started with, and keeps what the app
 * changes (device registrations, notification group toggles, ...) in memory.
 * The media sections' items sit in the data file under "sections" by section id; keys that start
 * with "_" are the stand-in's own (`_filter_ids` for filter_id/query_id/filter, `_date` to order the
 * combined feed) and are left out of the answers.
 * okhttp's MockWebServer does the HTTP plumbing on a free localhost port.
 */

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class SchoolServer(internal val data: JsonObject) {
    constructor(dataFile: File) : this(JsonParser.parseString(dataFile.readText()).asJsonObject)

    private val server = MockWebServer()
    private val devices = JsonArray()
    /** access token -> user, refresh token -> user (the auth server's sessions) */
    private val accessTokens = mutableMapOf<String, JsonObject>()
    private val refreshTokens = mutableMapOf<String, JsonObject>()
    /** user id -> push tokens recorded for it */
    val userDevices = mutableMapOf<String, MutableSet<String>>()
    /** device id -> names of the notification groups it is subscribed to */
    val deviceGroups = mutableMapOf<Long, MutableSet<String>>()

    /** What the app asked for, "METHOD /path?query" a request, in order. */
    val received = mutableListOf<String>()

    /**
     * Base URL of the school-app API (the app's `api_url` setting points here). Both are read once at
     * the start: MockWebServer's url() waits for the lock that its shutdown holds while it waits for
     * the answers in progress, so an answer that read them then stopped the shutdown.
     */
    lateinit var apiUrl: String
        private set
    lateinit var baseUrl: String
        private set

    fun start(): SchoolServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@SchoolServer) {
                try {
                    received += "${request.method} ${request.path}"
                    handle(request)
                } catch (e: Refused) {
                    e.response
                } catch (e: RuntimeException) {
                    error(500, e.toString())
                }
            }.setHeadersDelay(100, TimeUnit.MILLISECONDS) // a network's 100 ms, as a device waits for its answers
        }
        server.start()
        apiUrl = server.url("/api/").toString()
        baseUrl = server.url("/").toString()
        return this
    }

    fun shutdown() {
        closeBadgeSockets()
        server.shutdown()
    }

    /** One request: its path below /api/ (without a trailing slash), split into segments. */
    inner class Call(val request: RecordedRequest) {
        val url: HttpUrl = request.requestUrl!!
        // (a base URL joined with a leading "/" gives "//" at the start: the same path)
        val path = url.encodedPath.replace(Regex("^/+"), "/").removePrefix("/api/").removePrefix("/").removeSuffix("/")
        val method: String = request.method!!
        val segments = path.split("/")
        fun route(pattern: String): Boolean {
            val parts = pattern.split("/")
            return parts.size == segments.size &&
                parts.indices.all { parts[it] == "*" || parts[it] == segments[it] }
        }
        fun body(): JsonObject = body(request)
    }

    /** The features' endpoints, a file each beside this one: each answers its routes and null to the others. */
    private val features: List<(Call) -> MockResponse?> get() = listOf(
        this::homeRoutes,
        this::classworkRoutes, // before roomsAccountRoutes: it notes the class whose settings are asked for
        this::roomsAccountRoutes,
        this::chatRoutes, // before badgesRoutes: its realtime socket hands the badges' frames on
        this::badgesRoutes,
        this::streamsRoutes,
        this::formsRoutes,
        this::behaviorRoutes,
        this::materialsRoutes,
        this::signInPagesRoutes,
    )

    private fun handle(request: RecordedRequest): MockResponse {
        val call = Call(request)
        val url = call.url
        val path = call.path
        val method = call.method
        val segments = call.segments
        fun route(pattern: String) = call.route(pattern)
        /** The section's [key] items with the request's filter_id (v2/s/<section>/... routes). */
        fun listed(key: String) = filtered(items(section(segments[2], url), key), url.queryParameter("filter_id"))
        return when {
            method == "GET" && route("v1/p/*/secondary_organizations.json") -> {
                parentOnly(segments[2]) ?: ok(JsonObject().apply {
                    add("secondary_organizations", data["secondary_organizations"])
                    add("parent_organization_feature_flags", data["parent_organization_feature_flags"])
                })
            }
            method == "POST" && route("v1/devices.json") -> registerDevice(request)
            method == "GET" && route("v1/p/*/groups.json") ->
                parentOnly(segments[2]) ?: ok(JsonObject().apply { add("groups", data["groups"]) })
            method == "POST" && route("v1/groups.json") -> {
                val name = body(request).getAsJsonObject("group")["name"].asString
                toggleGroup(url.queryParameter("device_id"), name, true)
            }
            method == "DELETE" && route("v1/groups/*") -> {
                val id = segments[2].removeSuffix(".json")
                val group = data.getAsJsonArray("groups").map { it.asJsonObject }
                    .firstOrNull { it["id"].asString == id } ?: return error(404, "no group $id")
                toggleGroup(url.queryParameter("device_id"), group["name"].asString, false)
            }
            method == "GET" && route("v2/p/*/languages.json") ->
                parentOnly(segments[2]) ?: ok(JsonObject().apply { add("languages", data["languages"]) })
            method == "GET" && route("v2/s/*/articles.json") -> page(url, "articles", listed("articles"))
            method == "GET" && route("v2/s/*/events.json") ->
                page(url, "events", onDate(url, listed("events"), "formatted_start"))
            method == "GET" && route("v2/s/*/calendar") -> {
                val dates = JsonObject()
                // the days of the section's events, or of its games (an athletics section)
                val sec = section(segments[2], url)
                val filter = url.queryParameter("filter")
                (filtered(items(sec, "events"), filter).map { it["formatted_start"].asString.take(10) } +
                    filtered(items(sec, "scores_schedules"), filter).map { it["formatted_date"].asString.take(10) })
                    .filter { it.startsWith("${url.queryParameter("year")}-") }
                    .groupingBy { it }.eachCount().toSortedMap().forEach { (date, n) -> dates.addProperty(date, n) }
                ok(JsonObject().apply { add("calendars", JsonObject().apply { add("dates", dates) }) })
            }
            method == "GET" && route("v2/s/*/live_feeds.json") ->
                page(url, "live_feeds", listed("live_feeds").map { images(it, url) })
            method == "GET" && route("v2/s/*/combined_feeds.json") -> {
                val school = schoolOf(segments[2], url)
                val feeds = school.getAsJsonArray("custom_sections").map { sectionData(it.asJsonObject["id"].asString) }
                    .flatMap { sec ->
                        items(sec, "articles").map { it.deepCopy().apply { addProperty("source", "article") } } +
                            items(sec, "live_feeds").map { images(it, url).apply { addProperty("source", "live_feed") } }
                    }.sortedByDescending { it["_date"]?.asString }
                page(url, "combined_feeds", filtered(feeds, url.queryParameter("filter_id")))
            }
            method == "GET" && route("v2/s/*/menus.json") -> {
                val sec = section(segments[2], url)
                page(url, "menus", filtered(items(sec, "menus"), url.queryParameter("query_id")), JsonObject().apply {
                    add("queries", sec["queries"])
                    add("disclaimer", sec["disclaimer"])
                })
            }
            method == "GET" && route("v2/s/*/directories.json") -> page(url, "directories", listed("directories"))
            method == "GET" && route("v2/s/*/directories/search") -> {
                val q = url.queryParameter("q").orEmpty()
                ok(JsonObject().apply {
                    add("results", array(listed("directories").filter { member ->
                        listOf("full_name", "title", "department", "email")
                            .any { member[it]?.takeUnless { it.isJsonNull }?.asString.orEmpty().contains(q, ignoreCase = true) }
                    }))
                })
            }
            method == "GET" && route("v2/s/*/scores_schedules.json") ->
                page(url, "scores_schedules", onDate(url, listed("scores_schedules"), "formatted_date"))
            method == "GET" && route("v2/s/*/notifications.json") ->
                page(url, "notifications", items(section(segments[2], url), "notifications"))
            method == "GET" && route("v1/o/*/s/*/pages.json") ->
                ok(JsonObject().apply { add("pages", array(items(section(segments[4], url, segments[2]), "pages"))) })
            method == "GET" && route("v1/o/*/s/*/documents.json") ->
                ok(section(segments[4], url, segments[2])["documents"] ?: JsonObject())
            method == "GET" && route("v1/o/*/s/*/documents/*") -> {
                val id = segments[6].removeSuffix(".json")
                val folder = folders(section(segments[4], url, segments[2]).getAsJsonObject("documents"))
                    .firstOrNull { it["id"].asString == id } ?: return error(404, "no folder $id")
                ok(JsonObject().apply { add("folder", folder) })
            }
            method == "GET" && route("v2/s/*/documents/search") -> {
                val root = section(segments[2], url).getAsJsonObject("documents")
                val q = url.queryParameter("q").orEmpty()
                ok(JsonObject().apply {
                    add("results", array((listOfNotNull(root) + folders(root)).flatMap { items(it, "assets") }
                        .filter { it["file_name"].asString.contains(q, ignoreCase = true) }))
                })
            }
            // the auth server (the app's auth_url points at this server's root)
            method == "POST" && route("oauth/token") -> token(body(request))
            method == "GET" && route("v1/me") -> ok(JsonObject().apply {
                add("data", JsonObject().apply { add("user", publicUser(signedIn(request))) })
            })
            // before a sign-in (the app asks at its start, to show the Media/Rooms switch) the district's
            method == "GET" && route("v1/subscription") -> ok(
                (if (request.getHeader("Authorization") == null) data["subscription"] else signedIn(request)["subscription"])
                    ?: JsonObject()
            )
            method == "GET" && route("v1/subscription/flags") ->
                ok(signedIn(request)["subscription_flags"] ?: JsonArray())
            method == "GET" && route("v1/terms_of_use") -> {
                signedIn(request)
                ok(JsonObject().apply { add("content", data["terms_of_use"]) })
            }
            method == "PUT" && route("v1/terms_of_use/accept") -> {
                signedIn(request).addProperty("pending_terms_of_use", false)
                ok(JsonObject())
            }
            method == "POST" && route("v1/users/*/devices") -> {
                val user = signedIn(request)
                if (user["id"].asString != segments[2]) return error(403, "not your user")
                val token = body(request)["device_token"]?.asString ?: return error(422, "device_token missing")
                userDevices.getOrPut(segments[2]) { mutableSetOf() } += token
                ok(JsonObject())
            }
            else -> features.firstNotNullOfOrNull { it(call) } ?: error(404, "no route for $method /$path")
        }
    }

    /** The OAuth2 token endpoint: the password grant checks the data file's users, the refresh grant a token it gave. */
    internal fun token(body: JsonObject): MockResponse {
        val user = when (body["grant_type"]?.asString) {
            "password" -> data.getAsJsonArray("users")?.map { it.asJsonObject }?.firstOrNull {
                it["username"].asString == body["username"]?.asString && it["password"].asString == body["password"]?.asString
            } ?: return error(401, "invalid_grant")
            "refresh_token" -> refreshTokens.remove(body["refresh_token"]?.asString) ?: return error(401, "invalid_grant")
            else -> return error(400, "unsupported_grant_type")
        }
        val n = accessTokens.size + refreshTokens.size + 1
        val access = "access-$n-${user["id"].asString}"
        val refresh = "refresh-$n-${user["id"].asString}"
        accessTokens[access] = user
        refreshTokens[refresh] = user
        return ok(JsonObject().apply {
            addProperty("access_token", access)
            addProperty("created_at", (System.currentTimeMillis() / 1000).toInt())
            addProperty("expires_in", 7200)
            addProperty("id_token", "id-$n")
            addProperty("refresh_token", refresh)
            addProperty("scope", "openid")
            addProperty("token_type", "Bearer")
        })
    }

    /** The user whose access token the request carries; 401 without one. */
    internal fun signedIn(request: RecordedRequest): JsonObject =
        accessTokens[request.getHeader("Authorization")?.removePrefix("Bearer ")]
            ?: throw Refused(error(401, "not signed in"))

    /** [user] without its password and the stand-in's keys for the other calls. */
    internal fun publicUser(user: JsonObject) = user.deepCopy().apply {
        listOf("username", "password", "subscription", "subscription_flags").forEach { remove(it) }
    }

    private fun registerDevice(request: RecordedRequest): MockResponse {
        val body = body(request)
        val uuid = body["uuid"]?.asString ?: return error(422, "uuid missing")
        val device = devices.map { it.asJsonObject }.firstOrNull { it["uuid"].asString == uuid }
            ?: JsonObject().apply {
                addProperty("id", devices.size() + 1L)
                addProperty("uuid", uuid)
                devices.add(this)
            }
        device.addProperty("token", body["token"]?.asString)
        device.addProperty("platform", body["platform"]?.asString)
        device.addProperty("sku", request.requestUrl!!.queryParameter("sku"))
        return ok(JsonObject().apply {
            addProperty("success", true)
            add("data", JsonObject().apply {
                add("id", device["id"])
                addProperty("isEnable_notifications", true)
            })
        })
    }

    private fun toggleGroup(deviceId: String?, name: String, on: Boolean): MockResponse {
        val id = deviceId?.toLongOrNull() ?: return error(422, "device_id missing")
        if (devices.none { it.asJsonObject["id"].asLong == id }) return error(404, "no device $id")
        val groups = deviceGroups.getOrPut(id) { mutableSetOf() }
        if (on) groups += name else groups -= name
        return ok(JsonObject().apply { addProperty("success", true) })
    }

    internal fun parentOnly(parentId: String): MockResponse? =
        if (parentId == data["parent_organization_id"].asString) null else error(404, "no parent $parentId")

    internal fun school(id: String): JsonObject? = data.getAsJsonArray("secondary_organizations")
        .map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    /** The school of section [sectionId] (of school [schoolId] when given), if the request has its token. */
    internal fun schoolOf(sectionId: String, url: HttpUrl, schoolId: String? = null): JsonObject {
        val school = data.getAsJsonArray("secondary_organizations").map { it.asJsonObject }.firstOrNull { school ->
            school.getAsJsonArray("custom_sections").any { it.asJsonObject["id"].asString == sectionId }
        }?.takeIf { schoolId == null || it["id"].asString == schoolId } ?: throw Refused(error(404, "no section $sectionId"))
        if (url.queryParameter("token") != school["token"].asString) throw Refused(error(401, "bad token"))
        return school
    }

    internal fun section(sectionId: String, url: HttpUrl, schoolId: String? = null): JsonObject {
        schoolOf(sectionId, url, schoolId)
        return sectionData(sectionId)
    }

    internal fun sectionData(sectionId: String): JsonObject =
        data.getAsJsonObject("sections")?.getAsJsonObject(sectionId) ?: JsonObject()

    internal fun items(parent: JsonObject?, key: String): List<JsonObject> =
        parent?.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()

    /** The folders under [root], at any depth. */
    internal fun folders(root: JsonObject?): List<JsonObject> =
        items(root, "folders").flatMap { listOf(it) + folders(it) }

    /** Items whose `_filter_ids` hold one of the ids in [filter] ("3" or "[3,4]"); all of them when it names none. */
    internal fun filtered(items: List<JsonObject>, filter: String?): List<JsonObject> {
        val ids = Regex("\\d+").findAll(filter.orEmpty()).map { it.value }.toSet()
        return if (ids.isEmpty()) items else items.filter { item ->
            item.getAsJsonArray("_filter_ids")?.any { it.asString in ids } == true
        }
    }

    /** Items on the request's date (yyyy-MM-dd, the start of their [field]); all of them without one. */
    internal fun onDate(url: HttpUrl, items: List<JsonObject>, field: String): List<JsonObject> {
        val date = url.queryParameter("date")?.takeIf { it.isNotEmpty() } ?: return items
        return items.filter { it[field].asString.startsWith(date) }
    }

    /** A copy of a live feed post with at most the request's max_images images. */
    private fun images(post: JsonObject, url: HttpUrl): JsonObject = post.deepCopy().apply {
        val max = url.queryParameter("max_images")?.toIntOrNull() ?: return@apply
        add("live_feed_images", array(items(this, "live_feed_images").take(max)))
    }

    /**
     * Page page_no (from 1) of page_size [items] under [key], with the meta links the app reads the
     * page count from (the page_no of "last").
     */
    internal fun page(url: HttpUrl, key: String, items: List<JsonObject>, meta: JsonObject = JsonObject()): MockResponse {
        val size = url.queryParameter("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val pages = maxOf(1, (items.size + size - 1) / size)
        val no = maxOf(1, url.queryParameter("page_no")?.toIntOrNull() ?: 1)
        fun link(n: Int) = if (n in 1..pages) url.newBuilder().setQueryParameter("page_no", "$n").build().toString() else null
        meta.add("links", JsonObject().apply {
            addProperty("first", link(1))
            addProperty("last", link(pages))
            addProperty("next", link(no + 1))
            addProperty("previous", link(no - 1))
        })
        return ok(JsonObject().apply {
            add(key, array(items.drop((no - 1) * size).take(size)))
            add("meta", meta)
        })
    }

    /** [items] without the stand-in's own "_" keys. */
    internal fun array(items: List<JsonObject>) = JsonArray().apply {
        items.forEach { item -> add(item.deepCopy().apply { keySet().filter { it.startsWith("_") }.forEach { remove(it) } }) }
    }

    /** Answers the request with [response] from inside a helper. */
    internal class Refused(val response: MockResponse) : RuntimeException()

    internal fun body(request: RecordedRequest): JsonObject =
        JsonParser.parseString(request.body.readUtf8()).asJsonObject

    internal fun ok(json: JsonElement) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json").setBody(Gson().toJson(json))

    internal fun error(code: Int, message: String, bodyCode: Int = code) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        // the media API reads "error", the rooms API "message" and "code"
        .setBody(Gson().toJson(JsonObject().apply { addProperty("error", message); addProperty("message", message); addProperty("code", bodyCode) }))
}
