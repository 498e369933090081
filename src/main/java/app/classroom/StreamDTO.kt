/*
 * Represents one entry of StreamListDTO.streamList, with its poster, an optional translation and a
 * free-form message.
 */
package app.classroom

import com.google.gson.annotations.SerializedName

/**
 * message is a raw JsonElement, so Gson accepts any JSON shape there and leaves reading it to the
 * caller.
 */
data class StreamDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("streamType")
    val streamType: String? = null,

    @SerializedName("message")
    val message: com.google.gson.JsonElement? = null,

    @SerializedName("streamObjectId")
    val streamObjectId: String? = null,

    @SerializedName("classId")
    val classId: String? = null,

    @SerializedName("districtId")
    val districtId: String? = null,

    @SerializedName("postedBy")
    val postedBy: PostedByDTO? = null,

    @SerializedName("termId")
    val termId: String? = null,

    @SerializedName("translated")
    val translated: TranslatedContent? = null
)
