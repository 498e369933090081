/*
 * Gson holder for a note's translated text, read from "note".
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class TranslatedNoteDTO(
    @SerializedName("note") val note: String? = null
)
