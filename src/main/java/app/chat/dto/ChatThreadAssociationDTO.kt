/*
 * Gson association for a thread; id defaults to empty and type to RESOURCE_TYPE_UNSPECIFIED.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatThreadAssociationDTO(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("type")
    val type: String = "RESOURCE_TYPE_UNSPECIFIED",
)
