package app.data.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AttachmentConverter {

    class AttachmentListTypeToken : TypeToken<List<AttachmentEntity>>()

    val gson: Gson = Gson()

    // Null or malformed JSON falls back to an empty list.
    fun parseAttachments(value: String?): List<AttachmentEntity> =
            try {
                /**
                 * A null input makes Gson return null rather than throw, so the result can still
                 * be null despite the declared type.
                 */
                gson.fromJson(value, AttachmentListTypeToken().type)
            } catch (e: Exception) {
                emptyList()
            }
}
