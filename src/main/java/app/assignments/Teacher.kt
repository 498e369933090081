/*
 * Teacher record of ids, names and avatar URL; every field defaults to empty.
 */
package app.assignments

data class Teacher(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = ""
)
