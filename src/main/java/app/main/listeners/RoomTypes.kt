package app.main.listeners

import com.google.gson.annotations.SerializedName

class RoomTypes {

    /**
     * Each room type carries one or more route names; the vararg allows more than one, though each
     * entry here passes exactly one.
     */
    enum class RoomType(vararg routes: String) {
        CHAT("rooms_chat"),
        CLASSWORK("rooms_classwork"),
        STREAM("rooms_announcement");

        val routes: List<String> = listOf(*routes)

        companion object
    }

    /**
     * Field names follow the JSON keys given in SerializedName.
     */
    data class Content(
        @SerializedName("class_id") val classId: String,
        @SerializedName("chat_thread_id") val threadId: String,
        @SerializedName("resource_id") val resourceId: String
    )
}
