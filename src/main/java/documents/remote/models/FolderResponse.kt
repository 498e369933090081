/*
 * Describes one node of a folder tree read from JSON. Each FolderResponse nests its child folders
 * as further FolderResponse objects and lists its files as FileResponse entries, so a single parse
 * yields the whole subtree.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Keys typed Any? keep whatever JSON type Gson finds. folders defaults to an empty list but assets
 * to null, and an explicit JSON null still sets either to null. Both are var, so callers can
 * replace them after parsing.
 */
data class FolderResponse(

  @SerializedName("ancestry")
  val ancestry: Any? = null,

  @SerializedName("items_count")
  val itemsCount: Int? = null,

  @SerializedName("containable_id")
  val containableId: Any? = null,

  @SerializedName("containable_type")
  val containableType: Any? = null,

  @SerializedName("created_at")
  val createdAt: String? = null,

  @SerializedName("custom_section_id")
  val customSectionId: Int? = null,

  @SerializedName("deleted_at")
  val deletedAt: Any? = null,

  @SerializedName("folder_name")
  val folderName: String? = null,

  @SerializedName("id")
  val id: Long? = null,

  @SerializedName("parent_organization_id")
  val parentOrganizationId: Int? = null,

  @SerializedName("position")
  val position: Int? = null,

  @SerializedName("secondary_organization_id")
  val secondaryOrganizationId: Int? = null,

  @SerializedName("updated_at")
  val updatedAt: String? = null,

  @SerializedName("user_id")
  val userId: Any? = null,

  @SerializedName("assets")
  var assets: List<FileResponse>? = null,

  @SerializedName("folders")
  var folders: List<FolderResponse>? = emptyList()
)
