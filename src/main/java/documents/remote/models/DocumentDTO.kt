/*
 * Describes one document record as Gson reads it from JSON, with each property bound to a
 * snake_case key by @SerializedName. Every property is nullable and defaults to null, so a missing
 * key leaves null, and the dates and size stay as raw strings.
 */
package documents.remote.models

import com.branelor.materials.documents.provider.data.remote.models.DocumentOwnerDTO
import com.google.gson.annotations.SerializedName

/**
 * The groups key fills groupIds, while group_names fills groupNames.
 */
data class DocumentDTO(
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("download_url")
    val downloadUrl: String? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("mime_group")
    val mimeGroup: String? = null,
    @SerializedName("mime_type")
    val mimeType: String? = null,
    @SerializedName("owner")
    val owner: DocumentOwnerDTO? = null,
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("children_count")
    val childrenCount: Int? = null,
    @SerializedName("group_names")
    val groupNames: List<String>? = null,
    @SerializedName("groups")
    val groupIds: List<String>? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
