/*
 * Minimal user record of an id and a name, all defaulting to empty.
 */
package app.rooms

data class Ward(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = ""
)
