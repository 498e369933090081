package app.assignment.model

import com.google.gson.annotations.SerializedName

/**
 * The assignment's title and instructions in the user's language; a missing key leaves null.
 */
data class TranslatedAssignmentDTO(
    @SerializedName("title") var title: String? = null,
    @SerializedName("instructions") var instructions: String? = null
)
