/*
 * Wraps the JSON "classes" array of ClassDTO records; an absent key leaves null.
 */
package data.classroom

import com.google.gson.annotations.SerializedName

data class ClassesDTO(
    @SerializedName("classes")
    var classes: List<ClassDTO>? = null
)
