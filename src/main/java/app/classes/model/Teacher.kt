/*
 * A teacher's identity and contact fields; every field defaults to empty or zero.
 */
package app.classes.model

data class Teacher(
    val id: String = "",
    val avatarUrl: String = "",
    val classCount: Int = 0,
    val email: String = "",
    val entityType: String = "",
    val firstName: String = "",
    val lastName: String = ""
)
