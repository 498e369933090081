/*
 * Turns a push's content type and JSON body into a RoomIdentifier. The type is matched against
 * each RoomType's routes, the body is parsed with Gson into Content, and the matched type picks
 * which fields form the identifier.
 */
package app.main.listeners

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class RoomTypes {

    enum class RoomType(vararg routes: String) {
        CHAT("rooms_chat"),
        CLASSWORK("rooms_classwork"),
        STREAM("rooms_announcement");

        val routes: List<String> = listOf(*routes)

        companion object
    }

    /**
     * The route of a push: content_type names the room type, content is the JSON of Content. An
     * unknown type or unreadable content gives no route.
     */
    fun map(content: String, contentType: String): RoomIdentifier? {
        // The first type whose routes hold the content type wins, and an unknown type returns null
        // before any parsing.
        val type = RoomType.values().firstOrNull { contentType in it.routes } ?: return null
        val parsed = try {
            // Malformed JSON gives null instead of throwing, and a JSON null body also yields
            // null, so both return no route.
            Gson().fromJson(content, Content::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return null
        return when (type) {
            RoomType.CHAT -> RoomIdentifier.WithThread(parsed.classId, parsed.threadId)
            RoomType.CLASSWORK -> RoomIdentifier.ClassOnly(parsed.classId)
            // For example, rooms_announcement gives ResourceOnly built from class_id and
            // resource_id.
            RoomType.STREAM -> RoomIdentifier.ResourceOnly(parsed.classId, parsed.resourceId)
        }
    }

    data class Content(
        @SerializedName("class_id") val classId: String,
        @SerializedName("chat_thread_id") val threadId: String,
        @SerializedName("resource_id") val resourceId: String
    )
}
