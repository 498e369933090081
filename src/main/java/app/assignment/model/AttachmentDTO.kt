/*
 * Gson-mapped attachment record; all fields are nullable except isFlagged, which defaults to
 * false.
 */
package app.assignment.model

import com.google.gson.annotations.SerializedName

data class AttachmentDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("fileName") var fileName: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("mimeType") var mimeType: String? = null,
    @SerializedName("altText") var altText: String? = null,
    @SerializedName("isFlagged") var isFlagged: Boolean = false
)
