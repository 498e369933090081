/*
 * Holds one class record as Gson maps it from JSON, each property bound to its SerializedName key.
 * Every property is nullable and defaults to null, so a missing key stays null. Teachers nest as
 * TeacherDTO.
 */
package data.classroom

import com.google.gson.annotations.SerializedName

data class ClassDTO(
    @SerializedName("archivedAt")
    var archivedAt: Any? = null,
    @SerializedName("className")
    var className: String? = null,
    @SerializedName("colorCode")
    var colorCode: String? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("published")
    var published: Boolean? = null,
    @SerializedName("teachers")
    var teachers: List<TeacherDTO>? = null,
    @SerializedName("updatedAt")
    var updatedAt: String? = null,
    @SerializedName("termClassComposeId")
    var termClassComposeId: String? = null
)
