/*
 * Holds a teacher's id, name and avatar URL as plain strings.
 */
package app.assessment.result

data class TeacherUI(
    val id: String,
    val name: String,
    val avatarUrl: String
)
