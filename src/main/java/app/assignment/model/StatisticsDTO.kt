package app.assignment.model

import com.google.gson.annotations.SerializedName

/**
 * Submission counts of an assignment; the counts arrive as strings and a missing key leaves null.
 */
data class StatisticsDTO(
    @SerializedName("totalAssigned") var totalAssigned: String? = null,
    @SerializedName("totalSubmitted") var totalSubmitted: String? = null,
    @SerializedName("unreviewedSubmissionsCount") var unreviewedSubmissionsCount: String? = null
)
