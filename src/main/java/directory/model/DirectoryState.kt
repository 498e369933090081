/*
 * Holds a page number, a page size and the listed contacts, starting at page 1.
 */
package directory.model

class DirectoryState(
    val page: Int = 1,
    val pageSize: Int = 1,
    val directory: List<Contact> = listOf(),
)
