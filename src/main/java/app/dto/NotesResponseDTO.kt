/*
 * Gson wrapper for the notes array; notes is null when absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class NotesResponseDTO(
    @SerializedName("notes") val notes: List<NoteDTO>? = null
)
