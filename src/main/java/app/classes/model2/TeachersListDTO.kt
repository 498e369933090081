/*
 * Wraps the staff array of a response as a nullable list of TeachersResponseDTO.
 */
package app.classes.model2

import com.google.gson.annotations.SerializedName

data class TeachersListDTO(
    @SerializedName("staff")
    val teacherList: List<TeachersResponseDTO>? = null,
) {
    override fun toString(): String {
        return "TeachersListDTO" + "(teacherList=" + this.teacherList + ")"
    }
}
