/*
 * Gson model of a message body: a type string plus a raw JSON payload left unparsed.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class BodyDTO(
    @SerializedName("payload")
    val payload: JsonElement? = null,
    @SerializedName("type")
    val type: String? = null
)
