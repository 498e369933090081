/*
 * Gson model of a directory: its child folders and files as DocumentDTOs, its path, and its
 * timestamps as raw strings. Fields default to null, so missing JSON keys stay null.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

data class ParentDirectoryDTO(
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("directories")
    val directories: List<DocumentDTO>? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("files")
    val files: List<DocumentDTO>? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("path")
    val path: List<DocumentPathDTO>? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
)
