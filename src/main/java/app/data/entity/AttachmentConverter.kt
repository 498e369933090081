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
                 * A null input makes Gson return null rather than throw, so a null result is
                 * mapped to an empty list to honour the declared type.
                 */
                gson.fromJson<List<AttachmentEntity>>(value, AttachmentListTypeToken().type) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
}
