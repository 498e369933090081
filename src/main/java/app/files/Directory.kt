package app.files

import rp.EmptyCollections

/**
 * Every field has a default, so an empty directory has no children, files or path.
 */
data class Directory(
    val createdAt: String = "",
    val directories: List<Document> = EmptyCollections.INSTANCE,
    val name: String = "",
    val files: List<Document> = EmptyCollections.INSTANCE,
    val id: Long = 0,
    val path: List<DirectoryPath> = EmptyCollections.INSTANCE,
    val updatedAt: String = ""
)
