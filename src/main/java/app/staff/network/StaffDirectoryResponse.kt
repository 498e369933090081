/*
 * Gson model of a staff directory reply, in which members may sit under directory, directories or
 * results, each null when absent, and meta holds link data.
 */
package app.staff.network

import pagination.LinksEnvelope
import com.google.gson.annotations.SerializedName

data class StaffDirectoryResponse(
    @SerializedName("directory") val directory: List<StaffMemberResponse>? = null,
    @SerializedName("directories") val directories: List<StaffMemberResponse>? = null,
    @SerializedName("results") val results: List<StaffMemberResponse>? = null,
    @SerializedName("meta") val meta: LinksEnvelope? = null,
)
