/*
 * Display fields for one teacher, filled by ClassInfoUiMapper.
 */
package classinfo

data class TeacherUI(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String
)
