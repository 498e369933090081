/*
 * Holds one directory with its subfolders, files and path steps; subfolders and files share the
 * Document type, and every field has a default.
 */
package app.files


data class Directory(
    val createdAt: String = "",
    val directories: List<Document> = emptyList(),
    val name: String = "",
    val files: List<Document> = emptyList(),
    val id: Long = 0,
    val path: List<DirectoryPath> = emptyList(),
    val updatedAt: String = ""
)
