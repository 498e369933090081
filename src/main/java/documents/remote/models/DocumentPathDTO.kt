/*
 * Holds a name and path pair read from JSON, each null if absent.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

data class DocumentPathDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("path")
    val path: String? = null
)
