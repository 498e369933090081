package app.dto

import com.google.gson.annotations.SerializedName

/**
 * translatedNoteDTO has no default, yet Gson can still leave it null when the key is absent.
 */
data class NoteDTO(
    @SerializedName("id") var id: String? = null,

    @SerializedName(value = "classId", alternate = ["class_id"])
    var classId: String? = null,

    @SerializedName("note") var note: String? = null,

    @SerializedName("author") var author: AuthorDTO? = null,

    @SerializedName(value = "createdAt", alternate = ["created_at"])
    var createdAt: String? = null,

    @SerializedName("translated") var translatedNoteDTO: TranslatedNoteDTO
)
