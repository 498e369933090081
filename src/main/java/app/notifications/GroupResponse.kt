/*
 * Gson-mapped notification group with id, name and org_id, each defaulting to null.
 */
package app.notifications

import com.google.gson.annotations.SerializedName

data class GroupResponse(
    @SerializedName("id") val id : Long? = null,
    @SerializedName("name") val name : String? = null,
    @SerializedName("org_id") val orgId : Long? = null
)
