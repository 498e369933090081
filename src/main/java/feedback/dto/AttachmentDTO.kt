/*
 * Carries one attachment's fields, which Gson maps to JSON keys of the same names.
 */
package feedback.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves null, or false for isFlagged.
 */
data class AttachmentDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("fileName")  var fileName: String? = null,
    @SerializedName("url")  var url: String? = null,
    @SerializedName("mimeType" )  var mimeType: String? = null,
    @SerializedName("altText" )  var altText: String? = null,
    @SerializedName("isFlagged" )  var isFlagged: Boolean = false,
)
