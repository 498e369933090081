package documents.remote.models

import xo.c_2

/**
 * Every field is nullable with a null default, so absent JSON keys never fail parsing.
 */
data class ParentDirectoryDTO(
    @c_2("created_at")
    val createdAt: String? = null,
    @c_2("directories")
    val directories: List<DocumentDto>? = null,
    @c_2("filename")
    val filename: String? = null,
    @c_2("files")
    val files: List<DocumentDto>? = null,
    @c_2("id")
    val id: Long? = null,
    @c_2("path")
    val path: List<DocumentPathDto>? = null,
    @c_2("updated_at")
    val updatedAt: String? = null,
)
