/*
 * Gson response pairing a student with incentives. rewards reads the "incentives" key, and classId
 * reads only "class_id".
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class StudentIncentivesResponseDTO(
    @SerializedName("class_id")
    val classId: String? = null,

    @SerializedName("student")
    val student: StudentDTO? = null,

    @SerializedName("incentives")
    val rewards: List<IncentiveDTO>? = null
)
