/*
 * Pairs a display name with a path string, both defaulting empty.
 */
package app.files

data class DirectoryPath(
    val name: String = "",
    val path: String = ""
)
