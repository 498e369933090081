/*
 * Holds one entry's metadata and owner; size and timestamps are kept as strings, and every field
 * has a default, the owner an empty DocumentOwner.
 */
package app.files

data class Document(
    val id: Long = 0,
    val name: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val downloadUrl: String = "",
    val mimeType: String = "",
    val owner: DocumentOwner = DocumentOwner(),
    val groups: String = "",
    val size: String = "",
    val childrenCount: Int = 0,
    val isFolder: Boolean = false
)
