/*
 * Pairs an id, a history type and a creation time string with one nested MessagePritaVoDTO, all
 * nullable and mapped by Gson.
 */
package feedback.dto

import com.google.gson.annotations.SerializedName

data class PritaVoDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("historyType") val historyType: String? = null,
    @SerializedName("message") val message: MessagePritaVoDTO? = null,
    @SerializedName("createdAt") val createdAt: String? = null
)
