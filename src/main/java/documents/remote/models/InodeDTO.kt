/*
 * Describes one inode record read from JSON. Each record carries its own parent_id and
 * children_count, and nests file details in InodeMetadataDTO and its owner in InodeOwnerDTO.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The id is a Long, while inode_id and user_id are strings, and every field stays null when its
 * key is missing.
 */
data class InodeDTO(
    @SerializedName("children_count")
    val childrenCount: Int? = null,
    @SerializedName("download_url")
    val downloadUrl: String? = null,
    @SerializedName("external_arn")
    val externalArn: String? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("groups")
    val groups: List<String>? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("inode_id")
    val inodeId: String? = null,
    @SerializedName("metadata")
    val metadata: InodeMetadataDTO? = null,
    @SerializedName("mime_group")
    val mimeGroup: String? = null,
    @SerializedName("owner")
    val owner: InodeOwnerDTO? = null,
    @SerializedName("parent_id")
    val parentId: Long? = null,
    @SerializedName("read_only")
    val readOnly: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("user_id")
    val userId: String? = null
)
