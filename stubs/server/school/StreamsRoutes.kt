package school

/*
 * The stand-in's class stream and class info part (rooms API): a class's stream (its announcements
 * with its classwork's assignments and assessments as stream objects, newest first, all types or
 * only announcements by stream_type, paged by token), a post's translation, and the class's info and
 * staff. Data file keys: "streams" (stream objects with classId, streamType, postedBy and the
 * announcement as "message"; "_translations" maps a language to {title, content}) and
 * "class_staff" (TeachersResponseDTO lists by class id: staff besides the class's own teachers).
 * A class's name, description and teachers are its "classes" entry's.
 */

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

private fun SchoolServer.classEntry(classId: String): JsonObject =
    items(data, "classes").firstOrNull { it.text("id") == classId } ?: throw SchoolServer.Refused(error(404, "no class $classId"))

/** A class's stream: its announcements and its classwork, newest first. */
private fun SchoolServer.stream(classId: String): List<JsonObject> =
    (items(data, "streams").filter { it.text("classId") == classId } + classworkStreamObjects(classId))
        .sortedByDescending { it.getAsJsonObject("message")?.text("createdAt").orEmpty() }

/** The class's teachers (the first is its owner) as TeachersResponseDTO, then its other staff. */
private fun SchoolServer.staff(classId: String): List<JsonObject> =
    items(classEntry(classId), "teachers").map { teacher ->
        teacher.deepCopy().apply { if (!has("entityType")) addProperty("entityType", "teacher") }
    } + items(data.getAsJsonObject("class_staff"), classId)

fun SchoolServer.streamsRoutes(call: SchoolServer.Call): MockResponse? {
    val segments = call.segments
    fun route(method: String, pattern: String) = call.method == method && call.route(pattern)
    fun classId() = classOf(call, segments[2].replace("%5B", "[").replace("%5D", "]"))
    return when {
        route("GET", "v1/classes/*/streams") -> {
            signedIn(call.request)
            val type = call.url.queryParameter("stream_type")
            val posts = stream(classId()).filter { type.isNullOrEmpty() || type == "STREAM_TYPE_UNSPECIFIED" || it.text("streamType") == type }
            val from = call.url.queryParameter("page_token")?.toIntOrNull() ?: 0
            val size = call.url.queryParameter("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            ok(JsonObject().apply {
                add("streamObjects", array(posts.drop(from).take(size)))
                addProperty("nextPageToken", if (from + size < posts.size) "${from + size}" else "")
                addProperty("previousPageToken", if (from > 0) "${maxOf(0, from - size)}" else "")
                add("page_info", JsonObject().apply {
                    addProperty("total_items", posts.size)
                    addProperty("total_pages", maxOf(1, (posts.size + size - 1) / size))
                })
            })
        }
        route("POST", "v1/streams/*/translate") -> {
            signedIn(call.request)
            val language = call.body().text("language_to_translate").orEmpty()
            val post = items(data, "streams").firstOrNull { it.text("id") == segments[2] } ?: return error(404, "no post ${segments[2]}")
            val translation = post.getAsJsonObject("_translations")?.getAsJsonObject(language.take(2))
                ?: return error(422, "no translation to '$language'")
            ok(translation)
        }
        route("GET", "v1/classes/*") -> {
            signedIn(call.request)
            val id = classId()
            val entry = classEntry(id)
            ok(JsonObject().apply {
                addProperty("id", id)
                addProperty("className", entry.text("className"))
                addProperty("description", entry.text("description"))
                addProperty("published", entry["published"]?.asBoolean ?: true)
                staff(id).firstOrNull()?.let { add("owner", it) }
                addProperty("createdAt", entry.text("createdAt"))
                addProperty("updatedAt", entry.text("updatedAt"))
                add("translated", JsonObject())
            })
        }
        route("GET", "v1/classes/*/staff") -> {
            signedIn(call.request)
            ok(JsonObject().apply { add("staff", JsonArray().apply { staff(classId()).forEach { add(it) } }) })
        }
        else -> null
    }
}
