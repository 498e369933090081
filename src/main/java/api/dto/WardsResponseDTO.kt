/*
 * Wraps the wards list from a JSON response; the list is nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class WardsResponseDTO(
    @SerializedName("wards") val wards: List<WardDTO>? = null
)
