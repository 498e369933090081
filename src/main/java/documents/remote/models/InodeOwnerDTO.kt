/*
 * Holds an inode owner's id and name, both null by default.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

data class InodeOwnerDTO(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null
)
