package app.dto

import com.google.gson.annotations.SerializedName

/**
 * translatedNoteDTO is null when the payload has no "translated" key.
 */
data class NoteDTO(
    @SerializedName("id") var id: String? = null,

    @SerializedName(value = "classId", alternate = ["class_id"])
    var classId: String? = null,

    @SerializedName("note") var note: String? = null,

    @SerializedName("author") var author: AuthorDTO? = null,

    @SerializedName(value = "createdAt", alternate = ["created_at"])
    var createdAt: String? = null,

    @SerializedName("translated") var translatedNoteDTO: TranslatedNoteDTO? = null
)
