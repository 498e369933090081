/*
 * Maps one ward entry from camelCase JSON keys; every field defaults to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class WardDTO(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
)
