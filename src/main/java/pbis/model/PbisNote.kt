/*
 * Holds a class note with its nested author, creation time and translated text for Gson; classId
 * and createdAt also accept snake_case keys.
 */
package pbis.model

import com.google.gson.annotations.SerializedName

data class PbisNote(
    @SerializedName("id")
    val id: String = "",

    @SerializedName(value="classId", alternate=["class_id"])
    val classId: String = "",

    @SerializedName("note")
    val note: String = "",

    @SerializedName("author")
    val author: PbisAuthor = PbisAuthor(),

    @SerializedName(value="createdAt", alternate=["created_at"])
    val createdAt: String = "",

    @SerializedName("translatedNote")
    val translatedNote: String = ""
)
