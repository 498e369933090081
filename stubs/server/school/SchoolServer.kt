package school

/*
 * Stand-in for the school's server, for the launcher and the tests: no such server can be had here.
 * It serves the endpoints that the app calls (paths, parameters and JSON shapes taken from the app's
 * own Retrofit interfaces and DTOs) from the data file it is started with, and keeps what the app
 * changes (device registrations, notification group toggles, ...) in memory.
 * okhttp's MockWebServer does the HTTP plumbing on a free localhost port.
 */

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class SchoolServer(private val data: JsonObject) {
    constructor(dataFile: File) : this(JsonParser.parseString(dataFile.readText()).asJsonObject)

    private val server = MockWebServer()
    private val devices = JsonArray()
    /** device id -> names of the notification groups it is subscribed to */
    val deviceGroups = mutableMapOf<Long, MutableSet<String>>()

    /** Base URL of the school-app API (the app's `api_url` setting points here). */
    val apiUrl: String get() = server.url("/api/").toString()
    val baseUrl: String get() = server.url("/").toString()

    fun start(): SchoolServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@SchoolServer) {
                try {
                    handle(request)
                } catch (e: RuntimeException) {
                    error(500, e.toString())
                }
            }
        }
        server.start()
        return this
    }

    fun shutdown() = server.shutdown()

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.removePrefix("/api/").removeSuffix("/")
        val method = request.method!!
        val segments = path.split("/")
        fun route(pattern: String): Boolean {
            val parts = pattern.split("/")
            return parts.size == segments.size &&
                parts.indices.all { parts[it] == "*" || parts[it] == segments[it] }
        }
        return when {
            method == "GET" && route("v1/p/*/secondary_organizations.json") -> {
                parentOnly(segments[2]) ?: ok(JsonObject().apply {
                    add("secondary_organizations", data["secondary_organizations"])
                    add("parent_organization_feature_flags", data["parent_organization_feature_flags"])
                })
            }
            method == "GET" && route("v2/o/*/home.json") -> {
                val school = school(segments[2]) ?: return error(404, "no school ${segments[2]}")
                if (url.queryParameter("token") != school["token"].asString) return error(401, "bad token")
                ok(data.getAsJsonObject("home")[segments[2]] ?: return error(404, "no home"))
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
            else -> error(404, "no route for $method /$path")
        }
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

    private fun parentOnly(parentId: String): MockResponse? =
        if (parentId == data["parent_organization_id"].asString) null else error(404, "no parent $parentId")

    private fun school(id: String): JsonObject? = data.getAsJsonArray("secondary_organizations")
        .map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    private fun body(request: RecordedRequest): JsonObject =
        JsonParser.parseString(request.body.readUtf8()).asJsonObject

    private fun ok(json: JsonElement) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json").setBody(Gson().toJson(json))

    private fun error(code: Int, message: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(Gson().toJson(JsonObject().apply { addProperty("error", message) }))
}
